package app.ads

/**
 * A house ad ("master ad") from the app's own ad list: texts, images and the store package it
 * promotes.
 */
class MasterAd(
    @JvmField val adId: String,
    @JvmField val packageName: String,
    @JvmField val title: String,
    @JvmField val body: String,
    @JvmField val cta: String,
    @JvmField val iconUrl: String?,
    @JvmField val mediaUrl: String?,
)
