/*
 * AutoValue type that pairs a CrashlyticsReport with a session id string; AutoValue generates its
 * implementation.
 */
package crashlytics;

import com.google.auto.value.AutoValue;

import crashlytics.model.CrashlyticsReport;

@AutoValue
public abstract class CrashSessionInfo {
    public abstract CrashlyticsReport getSettings();

    public abstract String getSessionId();
}
