/*
 * Turns downloaded ad-list text into MasterAd objects, trying several key spellings for each
 * field, and never throws on bad input.
 */
package app.ads

import logging.AppLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the house-ad list: a JSON array of ads, or an object holding it under "ad_list" (or
 * "data"/"ads"). An ad without a package name cannot be opened and is skipped.
 */
class MasterAdParser {

    fun parseAdList(content: String): List<MasterAd> {
        val ads = ArrayList<MasterAd>()
        val array = try {
            val trimmed = content.trim()
            // After trimming, text that starts with "[" is the list itself, and anything else is
            // parsed as an object; malformed text throws and gives an empty list.
            if (trimmed.startsWith("[")) JSONArray(trimmed) else {
                val json = JSONObject(trimmed)
                // If none of the three keys holds an array, an empty array stands in, so the
                // result is an empty list.
                json.optJSONArray("ad_list") ?: json.optJSONArray("data") ?: json.optJSONArray("ads") ?: JSONArray()
            }
        } catch (e: JSONException) {
            AppLogger.error(TAG, "[parseAdList] not a valid ad list", e)
            return ads
        }
        for (i in 0 until array.length()) {
            val item = array.optJSONObject(i) ?: continue
            val packageName = item.text("package_name", "packageName", "package")
            if (packageName.isNullOrEmpty()) continue
            ads.add(
                MasterAd(
                    adId = item.text("ad_id", "adId", "id") ?: packageName,
                    packageName = packageName,
                    title = item.text("title", "headline") ?: "",
                    body = item.text("body", "description", "desc") ?: "",
                    cta = item.text("cta", "call_to_action", "button") ?: "",
                    iconUrl = item.text("icon_url", "iconUrl", "icon"),
                    mediaUrl = item.text("media_url", "mediaUrl", "image_url", "image"),
                )
            )
        }
        return ads
    }

    private fun JSONObject.text(vararg keys: String): String? {
        for (key in keys) {
            // The first key that is present with a non-null value wins, even when its value is an
            // empty string. optString turns numbers into text, so "id": 7 becomes "7".
            if (has(key) && !isNull(key)) return optString(key)
        }
        return null
    }

    companion object {
        private const val TAG = "MasterAdParser"

        @JvmField
        val instance = MasterAdParser()
    }
}
