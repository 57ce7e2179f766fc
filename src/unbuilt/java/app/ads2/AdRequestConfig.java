/*
 * Immutable holder whose AdRequestInfo getters each return the matching constructor argument
 * unchanged.
 */
package app.ads2;

import android.location.Location;

import java.util.Date;
import java.util.Set;

import mediation.AdRequestInfo;

public final class AdRequestConfig implements AdRequestInfo {
    public final Date date;
    public final int legacyCode;
    /**
     * Keeps the same Set reference the caller passed in, so later changes the caller makes to that
     * set show through getKeywords.
     */
    public final Set<String> keywords;
    public final Location location;
    public final boolean flagged;
    public final int treatment;
    public final boolean legacyFlag;

    /**
     * No argument is null-checked, so getDate, getKeywords and getLocation return null when given
     * null.
     */
    public AdRequestConfig(Date date, int legacyCode, Set keywords, Location location, boolean flagged, int treatment, boolean legacyFlag, String str) {
        this.date = date;
        this.legacyCode = legacyCode;
        this.keywords = keywords;
        this.location = location;
        this.flagged = flagged;
        this.treatment = treatment;
        this.legacyFlag = legacyFlag;
    }

    @Override // mediation.AdRequestInfo
    @Deprecated
    public final boolean isLegacyFlag() {
        return this.legacyFlag;
    }

    @Override // mediation.AdRequestInfo
    @Deprecated
    public final Date getDate() {
        return this.date;
    }

    @Override // mediation.AdRequestInfo
    public final boolean isFlagged() {
        return this.flagged;
    }

    @Override // mediation.AdRequestInfo
    public final Set<String> getKeywords() {
        return this.keywords;
    }

    @Override // mediation.AdRequestInfo
    public final int getTreatment() {
        return this.treatment;
    }

    @Override // mediation.AdRequestInfo
    public final Location getLocation() {
        return this.location;
    }

    @Override // mediation.AdRequestInfo
    @Deprecated
    public final int getLegacyCode() {
        return this.legacyCode;
    }
}
