/*
 * Starts a store purchase for the plan the user picked, then hands the screen back to the user.
 * buy reads the selected index from the view model, takes that entry from skuDetailsList (filled
 * by subscribeUi), builds purchaseParams around it and passes them with the host activity to the
 * billing client's e. BuyContinuation lets buy run as a suspending block that takes a
 * CoroutineScope.
 */
package app.membership.sku

import android.view.View
import android.widget.TextView
import com.android.billingclient.api.SkuDetails
import logging.AppLogger
import f2.i_2
import f2.j_2
import master.app.photo.vault.modules.membership.DoPurchaseFlowFailedDialog
import master.app.photo.vault.modules.membership.MembershipFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun buy(fragment: MembershipFragment) {
        val billingManager = fragment.billingManager
        billingManager.billingClient()?.let { billingClient ->
            val selectItem  = fragment.viewModel.selectedPosition.value?:1
            // With no selection the index falls back to 1. That is the second subs entry, because
            // subscribeUi appends both subs results before the inapp one. If skuDetailsList was
            // never filled, this read throws.
            val selected = fragment.skuDetailsList[selectItem]
            var listSkuDetails: MutableList<SkuDetails?> = arrayListOf(selected)
            if (listSkuDetails.isEmpty()) {
                throw (IllegalArgumentException("SkuDetails must be provided."))
            }
            for (skuDetails in listSkuDetails) {
                if (skuDetails == null) {
                    throw (IllegalArgumentException("SKU cannot be null."))
                }
            }
            if (listSkuDetails.size > 1) {
                val oldSkuDetails: SkuDetails = listSkuDetails[0]!!
                val oldSkuType = oldSkuDetails.b()
                val oldSkuPackageName = oldSkuDetails.c()
                for (thisSkuDetails in listSkuDetails) {
                    if ((oldSkuType != "play_pass_subs") && (thisSkuDetails!!.b() != "play_pass_subs") && (oldSkuType != thisSkuDetails.b())) {
                        throw (IllegalArgumentException("SKUs should have the same type."))
                    }
                }
                for (thisSkuDetails in listSkuDetails) {
                    if ((oldSkuType != "play_pass_subs") && (thisSkuDetails!!.b() != "play_pass_subs") && (oldSkuPackageName != thisSkuDetails.c())) {
                        throw (IllegalArgumentException("All SKUs must have the same package name."))
                    }
                }
            }
            val purchaseParams = i_2()
            // a is true only when the chosen entry's c() is a non-empty string.
            purchaseParams.a = !listSkuDetails[0]!!.c().isEmpty()
            purchaseParams.b = null
            purchaseParams.d = null
            purchaseParams.c = null
            purchaseParams.e = 0
            purchaseParams.f = listSkuDetails
            purchaseParams.g = false
            val result: j_2 = billingClient.e(fragment.requireActivity(), purchaseParams)
            AppLogger.e("MembershipFragment", "responseCode: ${result.a}")
            // Code 0 counts as a successful launch, and any other code is passed to the failure
            // dialog.
            if (result.a == 0) {
                AppLogger.e("MembershipFragment", "buy ok.")
            } else {
                // The store could not start the purchase flow at all.
                DoPurchaseFlowFailedDialog.start(fragment.childFragmentManager, result.a)
            }
        }
    // This runs whether or not a billing client came back and whatever the result code, but not
    // after one of the throws above.
    fragment.binding!!.progressBar.visibility = View.GONE
    (fragment.binding!!.headerBinding.buyButton as TextView).isEnabled = true
    }

class BuyContinuation(private val fragment: MembershipFragment, unused: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = buy(fragment)
}
