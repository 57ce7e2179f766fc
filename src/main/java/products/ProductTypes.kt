/*
 * Two functions share one preferences file: rememberProductType writes a SKU's type, and
 * getProductType reads it back with a default.
 */
package products

import android.content.Context
import app.startup.VaultDataStores

/**
 * The Play product type ("subs" or "inapp") of each SKU the app has learned about, from the
 * server's SKU list and the store's SKU details. Kept in shared preferences, so a purchase found
 * in the history before the paywall was opened can still be typed.
 */
private const val PRODUCT_TYPES = "product_types"

fun rememberProductType(sku: String, type: String) {
    // Other values are dropped, so this function writes only subs or inapp.
    if (type != "subs" && type != "inapp") return
    // Without an app context, nothing is stored and the call returns quietly.
    val context = VaultDataStores.appContext ?: return
    context.getSharedPreferences(PRODUCT_TYPES, Context.MODE_PRIVATE).edit().putString(sku, type).apply()
}

/**
 * An unknown SKU counts as a subscription: subscriptions are only acknowledged, never consumed.
 */
fun getProductType(sku: String): String {
    val context = VaultDataStores.appContext
    return context?.getSharedPreferences(PRODUCT_TYPES, Context.MODE_PRIVATE)?.getString(sku, null) ?: "subs"
}
