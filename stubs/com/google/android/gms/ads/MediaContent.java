// Stand-in for Google Mobile Ads' MediaContent.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    float getAspectRatio();

    float getDuration();

    boolean hasVideoContent();

    Drawable getMainImage();
}
