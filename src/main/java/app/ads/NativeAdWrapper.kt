/*
 * Wraps either kind of ad and records when it was created, so the dispatcher can drop stale AdMob
 * ads.
 */
package app.ads

import android.os.SystemClock
import com.google.android.gms.ads.nativead.NativeAd

/**
 * One ad ready to show: an AdMob native ad, or a house ad. A native ad is good for an hour after
 * it loaded; a house ad does not expire.
 */
class NativeAdWrapper private constructor(
    val nativeAd: NativeAd?,
    val masterAd: MasterAd?,
) {
    constructor(nativeAd: NativeAd) : this(nativeAd, null)
    constructor(masterAd: MasterAd) : this(null, masterAd)

    private val loadedAt = SystemClock.elapsedRealtime()

    /**
     * Example: a wrapper created at an elapsed time of 10,000 ms becomes invalid at 3,610,000 ms,
     * when the difference reaches 3,600,000.
     */
    fun isValid(): Boolean = when {
        masterAd != null -> true
        nativeAd != null -> SystemClock.elapsedRealtime() - loadedAt < VALID_MS
        else -> false
    }

    companion object {
        private const val VALID_MS = 60 * 60 * 1000L
    }
}
