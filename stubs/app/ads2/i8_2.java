// Stand-in for the Google Mobile Ads SDK's main-thread handler.
package app.ads2;

import android.os.Handler;
import android.os.Looper;

public final class i8_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
