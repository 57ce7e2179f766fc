/*
 * Resolves a font request to a Typeface, using a cache keyed by a caller-supplied string.
 * getFontSync checks typefaceCache, fetches font data through MasterAdParser, and reduces the
 * fetch status and per-font codes to one result code. Only when that code is 0 does it build a
 * Typeface and cache it. The shared executor, pendingRequests and pendingLock let callers wait on
 * a key, and PendingRequestCallback hands one result to every waiter.
 */
package text.fonts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import collection.BoundedCache;
import collection.SmallArrayMap;

import typeface.TypefaceHelper;

import util.Callback;

public class FontRequestWorker {
    public static final ExecutorService executor;
    public static final Object pendingLock = new Object();
    /**
     * Holds the callbacks waiting on the same key; the map is read and changed only under
     * pendingLock.
     */
    public static final SmallArrayMap<String, ArrayList<Callback<TypefaceResult>>> pendingRequests = new SmallArrayMap<>();
    public static final BoundedCache<String, Typeface> typefaceCache = new BoundedCache<>(16);

    static {
        // At most one worker thread runs. With a core size of 0 and core timeout allowed, it stops
        // after 10 seconds idle, and the unbounded deque queues any extra tasks.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new NamedThreadFactory("fonts-androidx", 10));
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
    }

    public static final class TypefaceResult {
        public final Typeface typeface;
        /**
         * 0 means success with a Typeface; a non-zero code comes with no Typeface.
         */
        public final int resultCode;

        public TypefaceResult(int i) {
            this.typeface = null;
            this.resultCode = i;
        }

        @SuppressLint({"WrongConstant"})
        public TypefaceResult(Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = 0;
        }
    }

    public static TypefaceResult getFontSync(String str, Context context, AdImageLoader adImageLoader, int i) {
        Typeface cached = typefaceCache.get(str);
        if (cached != null) {
            return new TypefaceResult(cached);
        }
        FontFetchResult parseMasterAd;
        try {
            parseMasterAd = MasterAdParser.fetchFonts(context, adImageLoader, null);
        } catch (PackageManager.NameNotFoundException e) {
            // -1 is returned when the font provider's package cannot be found.
            return new TypefaceResult(-1);
        }
        // The default of -3 covers any fetch status other than 0 and 1; status 1 maps to -2.
        int i2 = -3;
        int i3 = parseMasterAd.statusCode;
        if (i3 != 0) {
            if (i3 == 1) {
                i2 = -2;
            }
        } else {
            AdUseRequest[] adUseRequestArr = parseMasterAd.fonts;
            if (adUseRequestArr == null || adUseRequestArr.length == 0) {
                // 1 is returned when the fetch succeeded but returned no fonts.
                i2 = 1;
            } else {
                int length = adUseRequestArr.length;
                int i4 = 0;
                while (true) {
                    if (i4 >= length) {
                        i2 = 0;
                        break;
                    }
                    int i5 = adUseRequestArr[i4].resultCode;
                    if (i5 != 0) {
                        // a negative per-font code is reported as a generic failure
                        if (i5 > 0) {
                            // The first positive per-font code wins, e.g. codes [0, 2, 3] give 2.
                            i2 = i5;
                        }
                        break;
                    }
                    i4++;
                }
            }
        }
        if (i2 != 0) {
            return new TypefaceResult(i2);
        }
        // This step is only reached with code 0; a null Typeface from the helper gives -3, and
        // nothing is cached.
        Typeface created = TypefaceHelper.impl.createFromFonts(context, null, parseMasterAd.fonts, i);
        if (created != null) {
            // Only successes are cached, so a key that failed is fetched again on the next call.
            typefaceCache.put(str, created);
            return new TypefaceResult(created);
        }
        return new TypefaceResult(-3);
    }
}
