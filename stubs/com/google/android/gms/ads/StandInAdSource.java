// Part of the Google Mobile Ads stand-in (ads are not served here): where its ads come from.
// Every load of a non-empty ad unit id fills with a plain ad made in the process, on the main
// thread, after the caller returns; nothing reaches a network. An empty id fails with "invalid
// request". Tests may make loads fail (setFillForTest(false)) and count loads.
package com.google.android.gms.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.NativeAdImpl;
import com.google.android.gms.internal.ads.MediaContentImpl;

public final class StandInAdSource {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NO_FILL = 3;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean fill = true;
    private static volatile int loads;

    private StandInAdSource() {
    }

    /** TEST ONLY: whether loads fill (true by default) or fail with "no fill". */
    public static void setFillForTest(boolean fills) {
        fill = fills;
    }

    /** TEST ONLY: how many loads were asked for. */
    public static int loadCountForTest() {
        return loads;
    }

    /** TEST ONLY: back to filling, count 0. */
    public static void resetForTest() {
        fill = true;
        loads = 0;
    }

    /** Why a load of this unit fails, or null when it fills. */
    public static LoadAdError loadError(String adUnitId) {
        loads++;
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid request: empty ad unit id", "com.google.android.gms.ads");
        }
        if (!fill) {
            return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
        }
        return null;
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static NativeAdImpl nativeAd(String adUnitId) {
        NativeAdImpl.Engine engine = new NativeAdImpl.Engine(
                "Stand-in ad",
                "A plain ad for unit " + adUnitId + ".",
                "Open",
                "Stand-in advertiser",
                new MediaContentImpl.Data(new ColorDrawable(Color.LTGRAY), 1.91f));
        return new NativeAdImpl(engine, new NativeAdImpl.Icon(new ColorDrawable(Color.DKGRAY)), 4.5);
    }
}
