/*
 * Fetches store details for three products, shows their prices and keeps the details for buying.
 * The first two Sku ids are queried as "subs" and the third as "inapp". The results bind the
 * monthly, yearly and lifetime price slots and are appended to skuDetailsList, which buy reads by
 * index.
 */
package app.membership.sku

import android.view.View
import android.widget.FrameLayout
import com.android.billingclient.api.SkuDetails
import master.app.photo.vault.modules.membership.MembershipFragment
import master.app.photo.vault.modules.network.beans.Sku
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import products.rememberProductType

suspend fun subscribeUi(fragment: MembershipFragment, skuList: List<Sku>) {
    // skuList needs at least three entries, or these index reads throw.
    val skuSubList = arrayListOf(skuList[0].skuId, skuList[1].skuId)
    val skuSub: List<SkuDetails>? = fragment.querySkuDetails(skuSubList, "subs")
    val skuInAppList = arrayListOf(skuList[2].skuId)
    val skuInApp: List<SkuDetails>? = fragment.querySkuDetails(skuInAppList, "inapp")
    // Prices and details are used only when exactly two subs results and one inapp result come
    // back; otherwise the buy layout is still shown, with nothing bound.
    if (skuSub != null && skuSub.size == 2 && skuInApp != null && skuInApp.size == 1) {
        fragment.binding!!.progressBar.visibility = View.GONE
        skuList.forEachIndexed { index, sku ->
            when(index){
                0-> {
                    fragment.bindSkuPrice(sku, fragment.binding!!.skuMonthly)
                }
                1-> {
                    fragment.bindSkuPrice(sku, fragment.binding!!.skuYearly)
                }
                2-> {
                    fragment.bindSkuPrice(sku, fragment.binding!!.skuLifetime)
                }
            }
        }
        (skuSub + skuInApp).forEach { rememberProductType(it.sku, it.type) }
        // Subs results go in first, so index 2 of skuDetailsList is the inapp entry.
        fragment.skuDetailsList.addAll(skuSub)
        fragment.skuDetailsList.addAll(skuInApp)
    }
    (fragment.binding!!.headerBinding.buyLayout as FrameLayout).visibility = View.VISIBLE
}

class SubscribeUiContinuation(
    private val fragment: MembershipFragment,
    private val skuList: List<Sku>,
    unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = subscribeUi(fragment, skuList)
}
