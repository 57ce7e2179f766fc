/*
 * Fetches the SKU list for the device's country code through netApi and publishes it to the view
 * model's skuList. A thrown error or a nonzero response code leaves skuList unchanged.
 */
package app.membership.sku

import android.content.Context
import logging.AppLogger
import products.rememberProductType
import app.startup.VaultDataStores
import master.app.photo.vault.modules.network.beans.SkuResponse
import master.app.photo.vault.modules.network.netApi

private const val TAG = "MembershipViewModel"

suspend fun MembershipViewModel.loadSku() {
    // The !! throws if appContext has not been set yet.
    val context: Context = VaultDataStores.appContext!!
    val locale = context.resources.configuration.locale
    // locale.country is the region part of the locale, such as "US", not its language.
    val deviceLang = locale.country

    // A failed request is logged and treated as no response
    val response: SkuResponse? = try {
        fetchSku(deviceLang)
    } catch (e: Exception) {
        AppLogger.error(TAG, "<safeSuspendBlock>", e)
        null
    }

    if (response == null) {
        return
    }
    // Only code 0 is accepted; any other code returns without touching skuList.
    if (response.code == 0) {
        // Each SKU's type is recorded by id before the list is published.
        response.skuList.forEach { rememberProductType(it.skuId, it.type) }
        skuList.value = response.skuList
    }
}

private suspend fun fetchSku(locale: String): SkuResponse {
    return netApi.getSku(locale)
}
