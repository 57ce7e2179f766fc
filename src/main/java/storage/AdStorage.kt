/*
 * Writes typed values through save and reads them back untyped through get, so a caller casts the
 * result to the type it stored.
 */
package storage

import android.content.Context

/**
 * Small key-value store of the ads bookkeeping (media counts per tab, house-ad list and its load
 * time, last interstitial click), kept in the "ad_storage" shared preferences.
 */
object AdStorage {
    private const val NAME = "ad_storage"

    private fun prefs(context: Context) = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /** The stored value of key, or defaultValue when none is stored. */
    @JvmStatic
    fun get(context: Context, key: String, defaultValue: Any): Any = prefs(context).all[key] ?: defaultValue

    @JvmStatic
    fun save(context: Context, vararg entries: Pair<String, Any>) {
        val editor = prefs(context).edit()
        for ((key, value) in entries) {
            // Doubles become floats and anything else becomes its string. So "k" to 2.5 reads back
            // as 2.5f, and a List reads back as its toString text.
            when (value) {
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                is Double -> editor.putFloat(key, value.toFloat())
                else -> editor.putString(key, value.toString())
            }
        }
        // A single apply covers all entries, so they are written together.
        editor.apply()
    }
}
