/*
 * Holds at most one ad for a screen and draws it into a container view. onResume either signals
 * the listener at once when the held wrapper is still valid, or hands NativeAdDispatcher a
 * one-shot callback keyed by registerId and asks it to dispatch. That callback stores the offered
 * wrapper, fires the listener and cancels its own request. renderAd then reads registeredAd, the
 * state both paths share, and prefers the ad-network NativeAd over the house MasterAd, inflating a
 * matching layout that replaces whatever the container held.
 */
package app.ads

import android.content.Context
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.startup.VaultDataStores
import app.ui.click.PairClickListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import android.util.Log
import logging.AppLogger
import java.util.UUID
import master.app.photo.vault.calculator.R
import com.google.android.gms.internal.ads.NativeAdImpl
import com.google.android.gms.internal.ads.MediaContentImpl

/**
 * registerId defaults to a fresh random UUID, so each instance gets its own dispatcher key unless
 * the caller passes one in.
 */
class AdImpressionManager(
    val registerId: String = UUID.randomUUID().toString(),
    onAdLoaded: () -> Unit
) {
    /** Runs when an ad is ready to show (the screen then renders or refreshes its ad slot). */
    val listener: () -> Unit = onAdLoaded

    /** The key the screen pauses its ad request under. */
    val adKey: String get() = registerId

    /**
     * Set by the adUseRequest callback in onResume, and read by both onResume and renderAd; it is
     * public, so outside code may also replace or clear it.
     */
    var registeredAd: NativeAdWrapper? = null

    fun onResume() {
        AppLogger.e(TAG, "[$registerId] onResume")
        // The rest of onResume runs only when AppLogger reports TAG enabled; otherwise no ad is
        // requested and the listener is not called.
        if (!AppLogger.isEnabled(TAG)) {
            return
        }
        val current = registeredAd
        // A still-valid held ad is reused, so the listener fires without asking the dispatcher for
        // another one.
        if (current != null && current.isValid()) {
            listener()
        } else {
            val dispatcher = NativeAdDispatcher.instance
            // Takes the offered ad only while no valid ad is held yet
            val adUseRequest: (NativeAdWrapper) -> Boolean = { offeredAd: NativeAdWrapper ->
                val held = registeredAd
                if (held != null && held.isValid()) {
                    // The Boolean result reports whether the offer was taken; false leaves
                    // registeredAd unchanged.
                    false
                } else {
                    registeredAd = offeredAd
                    listener()
                    AppLogger.e(TAG, "call show ad action")
                    // Once an ad is taken, the request registered under registerId is removed from
                    // the dispatcher.
                    NativeAdDispatcher.instance.cancelAdUseRequest(registerId)
                    true
                }
            }
            AppLogger.e("NativeAdDispatcher", "[registerAdUseRequest] $registerId")
            // requestId and adUseRequest are single slots on NativeAdDispatcher, so each
            // assignment replaces whatever pair another manager left there.
            NativeAdDispatcher.requestId = registerId
            NativeAdDispatcher.adUseRequest = adUseRequest
            // Dispatch runs only after both fields are set, so the callback is in place before any
            // ad can be offered.
            dispatcher.dispatch()
        }
    }

    /**
     * If registeredAd is null or carries neither kind of ad, the container is left untouched.
     */
    fun renderAd(adRoom: ViewGroup) {
        AppLogger.e(TAG, "[renderAd] try to render Ad")
        val current = registeredAd
        val nativeAd: NativeAd? = current?.nativeAd
        val masterAd: MasterAd? = current?.masterAd
        if (nativeAd != null) {
            // appContext must already be set, or the !! throws.
            val context: Context = VaultDataStores.appContext!!
            // attachToRoot is false because the view is added explicitly below, after the
            // container is cleared.
            val layout = LayoutInflater.from(context).inflate(R.layout.ad_unified, adRoom, false)
            val adView = layout as NativeAdView
            // Every asset view is registered on the NativeAdView before setNativeAd is called near
            // the end.
            adView.mediaView = adView.findViewById(R.id.ad_media)
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
            val headlineView = adView.headlineView as TextView
            // The cast throws ClassCastException for any other NativeAd implementation; each
            // engine read below turns a RemoteException into a log line and a null value.
            val adImpl = nativeAd as NativeAdImpl
            headlineView.text = try {
                adImpl.engine.getHeadline()
            } catch (e: RemoteException) {
                Log.w("Ads", "", e)
                null
            }
            val mediaView = adView.mediaView
            val mediaContent: MediaContentImpl? = try {
                if (adImpl.engine.getMediaContent() != null) MediaContentImpl(adImpl.engine.getMediaContent()) else null
            } catch (e: RemoteException) {
                Log.w("Ads", "", e)
                null
            }
            // When the engine reports no media content, null is passed to the media view.
            mediaView!!.setMediaContent(mediaContent)
            adView.mediaView!!.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
            val body: String? = try {
                adImpl.engine.getBody()
            } catch (e: RemoteException) {
                Log.w("Ads", "", e)
                null
            }
            // A missing body, call to action, rating or advertiser hides its view with INVISIBLE,
            // which keeps the layout space; only the icon uses GONE and collapses.
            if (body == null) {
                adView.bodyView!!.visibility = View.INVISIBLE
            } else {
                adView.bodyView!!.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = try {
                    adImpl.engine.getBody()
                } catch (e: RemoteException) {
                    Log.w("Ads", "", e)
                    null
                }
            }
            val callToAction: String? = try {
                adImpl.engine.getCallToAction()
            } catch (e: RemoteException) {
                Log.w("Ads", "", e)
                null
            }
            if (callToAction == null) {
                adView.callToActionView!!.visibility = View.INVISIBLE
            } else {
                adView.callToActionView!!.visibility = View.VISIBLE
                (adView.callToActionView as TextView).text = try {
                    adImpl.engine.getCallToAction()
                } catch (e: RemoteException) {
                    Log.w("Ads", "", e)
                    null
                }
            }
            if (adImpl.icon == null) {
                adView.iconView!!.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(
                    adImpl.icon.drawable
                )
                adView.iconView!!.visibility = View.VISIBLE
            }
            if (nativeAd.starRating == null) {
                adView.starRatingView!!.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating =
                    nativeAd.starRating!!.toFloat()
                adView.starRatingView!!.visibility = View.VISIBLE
            }
            val advertiser: String? = try {
                adImpl.engine.getAdvertiser()
            } catch (e: RemoteException) {
                Log.w("Ads", "", e)
                null
            }
            if (advertiser == null) {
                adView.advertiserView!!.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = try {
                    adImpl.engine.getAdvertiser()
                } catch (e: RemoteException) {
                    Log.w("Ads", "", e)
                    null
                }
                adView.advertiserView!!.visibility = View.VISIBLE
            }
            // The ad is attached only after all asset views are filled.
            adView.setNativeAd(nativeAd)
            // Clearing first means repeated renders replace the previous ad instead of stacking
            // views.
            adRoom.removeAllViews()
            adRoom.addView(adView)
        } else if (masterAd != null) {
            AppLogger.e(TAG, "renderMasterAd")
            val context: Context = VaultDataStores.appContext!!
            // The house-ad branch fills a separate layout from the MasterAd's title, body, call to
            // action and image URLs.
            val adLayout = LayoutInflater.from(context).inflate(R.layout.fancy_ad, adRoom, false)
            val loader = ImageLoaderHolder.imageLoader
            val icon = adLayout.findViewById<ImageView>(R.id.ad_app_icon)
            val media = adLayout.findViewById<ImageView>(R.id.ad_media)
            val headline = adLayout.findViewById<TextView>(R.id.ad_headline)
            val body = adLayout.findViewById<TextView>(R.id.ad_body)
            val cta = adLayout.findViewById<TextView>(R.id.ad_call_to_action)
            headline.text = masterAd.title
            body.text = masterAd.body
            cta.text = masterAd.cta
            loader.display(masterAd.iconUrl, icon)
            loader.display(masterAd.mediaUrl, media)
            // The whole layout is the click target, handled by PairClickListener with the ad and
            // its view.
            adLayout.setOnClickListener(PairClickListener(masterAd, adLayout))
            adRoom.removeAllViews()
            adRoom.addView(adLayout)
        }
    }

    companion object {
        /**
         * TAG serves as both the log tag and the key AppLogger.isEnabled checks in onResume.
         */
        private const val TAG = "AdImpressionManager"
    }
}
