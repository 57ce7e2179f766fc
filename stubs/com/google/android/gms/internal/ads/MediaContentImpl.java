// Stand-in for the Google Mobile Ads SDK's MediaContent implementation, made from the native ad
// engine's media data (an image and its aspect ratio; the stand-in's ads have no video).
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public final class MediaContentImpl implements MediaContent {
    /** What the engine holds for the media. */
    public static final class Data {
        public final Drawable image;
        public final float aspectRatio;

        public Data(Drawable image, float aspectRatio) {
            this.image = image;
            this.aspectRatio = aspectRatio;
        }
    }

    private final Data data;

    public MediaContentImpl(Data data) {
        this.data = data;
    }

    @Override public float getAspectRatio() { return data.aspectRatio; }
    @Override public float getDuration() { return 0f; }
    @Override public boolean hasVideoContent() { return false; }
    @Override public Drawable getMainImage() { return data.image; }
}
