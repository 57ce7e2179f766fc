// Stand-in for the Google Mobile Ads SDK's NativeAd implementation, under the name the app's
// inlined NativeAd getters read it by: a = the ad's engine (b headline, e body, g call to action,
// k advertiser, y media content), c = the icon image (b its drawable). The stand-in's ads are
// plain filled ads made in the process (see com.google.android.gms.ads.StandInAdSource).
package app.ads2;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

public final class g7_2 extends NativeAd {
    /** The native ad engine the getters read. */
    public static final class Engine {
        private final String headline;
        private final String body;
        private final String callToAction;
        private final String advertiser;
        private final j2_2.Data media;

        public Engine(String headline, String body, String callToAction, String advertiser, j2_2.Data media) {
            this.headline = headline;
            this.body = body;
            this.callToAction = callToAction;
            this.advertiser = advertiser;
            this.media = media;
        }

        /** headline */
        public String b() {
            return headline;
        }

        /** body */
        public String e() {
            return body;
        }

        /** call to action */
        public String g() {
            return callToAction;
        }

        /** advertiser */
        public String k() {
            return advertiser;
        }

        /** media content */
        public j2_2.Data y() {
            return media;
        }
    }

    /** The icon image; b is its drawable. */
    public static final class Icon extends NativeAd.Image {
        public final Drawable b;

        public Icon(Drawable drawable) {
            this.b = drawable;
        }

        @Override
        public Drawable getDrawable() {
            return b;
        }

        @Override
        public Uri getUri() {
            return null;
        }

        @Override
        public double getScale() {
            return 1.0;
        }
    }

    public final Engine a;
    public final Icon c;
    private final Double starRating;
    private int clicks;
    private boolean destroyed;

    public g7_2(Engine engine, Icon icon, Double starRating) {
        this.a = engine;
        this.c = icon;
        this.starRating = starRating;
    }

    @Override public String getHeadline() { return a.b(); }
    @Override public String getBody() { return a.e(); }
    @Override public String getCallToAction() { return a.g(); }
    @Override public Image getIcon() { return c; }
    @Override public Double getStarRating() { return starRating; }
    @Override public String getAdvertiser() { return a.k(); }
    @Override public String getStore() { return null; }
    @Override public String getPrice() { return null; }

    @Override
    public MediaContent getMediaContent() {
        return a.y() == null ? null : new j2_2(a.y());
    }

    @Override
    public void destroy() {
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
