// Stand-in for the Google Mobile Ads SDK's NativeAd implementation, as the app's inlined NativeAd
// getters read it: engine = the ad's engine (headline, body, call to action, advertiser, media
// content), icon = the icon image (its drawable). The stand-in's ads are plain filled ads made in
// the process (see com.google.android.gms.ads.StandInAdSource).
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdImpl extends NativeAd {
    /** The native ad engine the getters read. */
    public static final class Engine {
        private final String headline;
        private final String body;
        private final String callToAction;
        private final String advertiser;
        private final MediaContentImpl.Data media;

        public Engine(String headline, String body, String callToAction, String advertiser, MediaContentImpl.Data media) {
            this.headline = headline;
            this.body = body;
            this.callToAction = callToAction;
            this.advertiser = advertiser;
            this.media = media;
        }

        public String getHeadline() {
            return headline;
        }

        public String getBody() {
            return body;
        }

        public String getCallToAction() {
            return callToAction;
        }

        public String getAdvertiser() {
            return advertiser;
        }

        public MediaContentImpl.Data getMediaContent() {
            return media;
        }
    }

    /** The icon image. */
    public static final class Icon extends NativeAd.Image {
        public final Drawable drawable;

        public Icon(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public Drawable getDrawable() {
            return drawable;
        }

        @Override
        public Uri getUri() {
            // Always null here, while the SDK's image returns the URI it was loaded from.
            return null;
        }

        @Override
        public double getScale() {
            return 1.0;
        }
    }

    public final Engine engine;
    public final Icon icon;
    private final Double starRating;
    private int clicks;
    private boolean destroyed;

    public NativeAdImpl(Engine engine, Icon icon, Double starRating) {
        this.engine = engine;
        this.icon = icon;
        this.starRating = starRating;
    }

    @Override public String getHeadline() { return engine.getHeadline(); }
    @Override public String getBody() { return engine.getBody(); }
    @Override public String getCallToAction() { return engine.getCallToAction(); }
    @Override public Image getIcon() { return icon; }
    @Override public Double getStarRating() { return starRating; }
    @Override public String getAdvertiser() { return engine.getAdvertiser(); }
    /**
     * Always null here, as is price, while the SDK fills both for ads that have them.
     */
    @Override public String getStore() { return null; }
    @Override public String getPrice() { return null; }

    @Override
    public MediaContent getMediaContent() {
        return engine.getMediaContent() == null ? null : new MediaContentImpl(engine.getMediaContent());
    }

    @Override
    public void destroy() {
        // Only sets a flag, while the SDK's destroy releases the ad's resources; here the getters
        // keep answering afterwards.
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void recordClick() {
        clicks++;
    }

    public int getClickCount() {
        return clicks;
    }
}
