/*
 * Holds paywall state that survives configuration changes. One SKU list fetch starts at creation
 * and refresh starts another, both in viewModelScope, which cancels them when the ViewModel is
 * cleared.
 */
package app.membership.sku

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import master.app.photo.vault.modules.membership.MembershipFragment
import master.app.photo.vault.modules.network.beans.Sku

/**
 * The paywall's state: the server's SKU list and the selected plan.
 */
class MembershipViewModel : ViewModel() {

    /** Set by loadSku from GET /membership/get_sku: [monthly, yearly, lifetime]. */
    val skuList = MutableLiveData<List<Sku>>()

    /** What the screen observes to bind prices (the same list). */
    val loadData: LiveData<List<Sku>> get() = skuList

    /**
     * The selected plan: 0 monthly, 1 yearly, 2 lifetime (buy-out), the same order as the
     * fragment's SKU details list. The binding reads it as a field.
     */
    @JvmField
    val paymentPlan = MutableLiveData(MembershipFragment.INITIAL_INDEX)

    /** The plan that Buy purchases: the same value as paymentPlan. */
    val selectedPosition: LiveData<Int> get() = paymentPlan

    init {
        // Runs on construction, so prices start loading as soon as the ViewModel exists.
        viewModelScope.launch { loadSku() }
    }

    /** Loads the SKU list again; the prices and the buy button are bound anew. */
    fun refresh() {
        // A load already running is not cancelled, so both loads run and each may set skuList.
        viewModelScope.launch { loadSku() }
    }
}
