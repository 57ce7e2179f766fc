/*
 * Routes native ads from a small cache of loaded AdMob ads to one waiting callback. dispatch
 * offers the first valid cached ad, or starts a load whose result re-enters dispatch. A failed
 * load or an invalid unit ID falls back to a random stored house ad, and the house-ad list is
 * downloaded on a background thread when none is stored.
 */
package app.ads

import android.os.Handler
import android.os.Looper
import app.startup.VaultDataStores
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import logging.AppLogger
import storage.AdStorage

/**
 * Hands native ads to the screen that asked for one. A screen registers one "ad use request"
 * (requestId + adUseRequest) and calls dispatch(): a loaded, still valid ad is offered to it, or
 * one is loaded (remote config NATIVE_AD_ID) and offered when it arrives. When AdMob has none, a
 * stored house ad is offered instead. An ad the request takes is that screen's; one it refuses
 * stays for the next request. Used on the main thread.
 */
object NativeAdDispatcher {
    private const val TAG = "NativeAdDispatcher"

    @JvmStatic
    val instance: NativeAdDispatcher get() = this

    /** The screen waiting for an ad, and what it does with one (true = taken). */
    var requestId: String? = null
    var adUseRequest: ((NativeAdWrapper) -> Boolean)? = null

    private val loadedAds = ArrayList<NativeAdWrapper>()
    private var loading = false

    fun dispatch() {
        val request = adUseRequest ?: return
        // Ads older than the wrapper's validity window are dropped before one is chosen, so a
        // cached hour-old ad is never offered.
        loadedAds.removeAll { !it.isValid() }
        val ad = loadedAds.firstOrNull()
        if (ad != null) {
            AppLogger.e(TAG, "[dispatch] offer a loaded ad to $requestId")
            // A refused ad stays cached for the next request, and no load is started in that case.
            if (request(ad)) loadedAds.remove(ad)
            return
        }
        load()
    }

    fun cancelAdUseRequest(id: String) {
        // Only the current request is cleared, so a screen that has gone away cannot cancel a
        // newer screen's request.
        if (requestId == id) {
            AppLogger.e(TAG, "[cancelAdUseRequest] $id")
            requestId = null
            adUseRequest = null
        }
    }

    /** The screen with this key has gone away: it no longer waits for an ad. */
    @JvmStatic
    fun pause(key: String) = cancelAdUseRequest(key)

    private fun load() {
        // A second dispatch while a load is in flight returns here, and the ad that arrives goes
        // to whichever request is set at that time.
        if (loading) return
        val context = VaultDataStores.appContext ?: return
        val adUnitId = VaultDataStores.firebaseRemoteConfig.getString("NATIVE_AD_ID")
        if (!AppLogger.isValidAdId(adUnitId)) {
            offerHouseAd()
            return
        }
        loading = true
        AppLogger.e(TAG, "[load] $adUnitId")
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { nativeAd ->
                loading = false
                loadedAds.add(NativeAdWrapper(nativeAd))
                // Re-enters dispatch so the new ad meets the request that is current now; with
                // none set, the ad waits in the cache.
                dispatch()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loading = false
                    AppLogger.e(TAG, "[onAdFailedToLoad] ${loadAdError.message}")
                    offerHouseAd()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * A house ad from the stored list (AdListFetcher keeps it), picked at random. With no list
     * stored yet, AdListFetcher downloads it (once a run) and the waiting screen is offered one when
     * it has arrived.
     */
    private fun offerHouseAd() {
        val request = adUseRequest ?: return
        val context = VaultDataStores.appContext ?: return
        val json = AdStorage.get(context, "master_ad_json", "") as? String
        if (json.isNullOrEmpty()) {
            fetchHouseAds()
            return
        }
        val ad = MasterAdParser.instance.parseAdList(json).randomOrNull() ?: return
        AppLogger.e(TAG, "[offerHouseAd] ${ad.adId}")
        // House ads are not cached: the callback's answer is ignored, and a new ad is picked on
        // each call.
        request(NativeAdWrapper(ad))
    }

    private var houseAdsFetched = false

    private fun fetchHouseAds() {
        if (houseAdsFetched) return
        // Set before the download starts and never reset here, so after a failed download later
        // calls find no list and offer nothing.
        houseAdsFetched = true
        val main = Handler(Looper.getMainLooper())
        Thread {
            AdListFetcher().run()
            main.post {
                val context = VaultDataStores.appContext ?: return@post
                if ((AdStorage.get(context, "master_ad_json", "") as? String).isNullOrEmpty()) return@post
                offerHouseAd()
            }
        }.start()
    }
}
