/*
 * Shows the membership plans bound to MembershipViewModel and reacts to purchase results from the
 * billing manager owned by the hosting VaultActivity. onCreate registers a result listener and
 * onDestroy clears it. Each result is handled on lifecycleScope by onPurchaseResult, which touches
 * the spinner and header only while a view binding exists. The binding lives from onCreateView to
 * onDestroyView, so results that arrive outside that span change nothing. querySkuDetails asks the
 * billing client for SKU details on the IO dispatcher and returns them to the suspended caller.
 */
package master.app.photo.vault.modules.membership

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.DetailTextsBinding
import app.binding.FragmentMembershipBinding
import app.dispatch.TaskDispatcher
import app.membership.sku.MembershipViewModel
import app.startup.SyncFragmentBase
import app.ui.click.ActionClickListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import master.app.photo.vault.calculator.R
import master.app.photo.vault.modules.main.VaultActivity
import master.app.photo.vault.modules.network.beans.Sku

class MembershipFragment : SyncFragmentBase() {

    val viewModel by viewModels<MembershipViewModel>()
    @JvmField var binding: FragmentMembershipBinding? = null
    val skuDetailsList = ArrayList<SkuDetails>()

    /**
     * Resolved again on every access through requireActivity, so it throws when the fragment is
     * detached or hosted by an activity other than VaultActivity.
     */
    val billingManager get() = (requireActivity() as VaultActivity).billingManager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSharedAxisTransitions()
        billingManager.onResultListener = { code ->
            lifecycleScope.launch {
                onPurchaseResult(code)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val membershipBinding = FragmentMembershipBinding.inflate(inflater, container, false)
        membershipBinding.presenter = viewModel
        membershipBinding.lifecycleOwner = viewLifecycleOwner
        membershipBinding.headerBinding.root.setOnClickListener(ActionClickListener(this))
        binding = membershipBinding
        // Bound to viewLifecycleOwner, the observer is removed along with the view, so a recreated
        // view does not stack duplicate observers.
        viewModel.loadData.observe(viewLifecycleOwner, TaskDispatcher(this))
        return binding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    /**
     * The real price becomes the title, while priceFake is struck through from its first to its
     * last character in the extra view.
     */
    fun bindSkuPrice(sku: Sku, detailBinding: DetailTextsBinding) {
        detailBinding.setTitle(sku.price)
        val spannableString = SpannableString(sku.priceFake)
        spannableString.setSpan(StrikethroughSpan(), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        detailBinding.extraView.setText(spannableString)
    }

    /**
     * 0: a purchase arrived and is being stored and acknowledged; the plans are hidden behind the
     * spinner. Otherwise it has been handled and sent to the server: the plans load again and the
     * user is told.
     */
    private fun onPurchaseResult(code: Int) {
        val binding = binding ?: return
        if (code == 0) {
            binding.progressBar.visibility = View.VISIBLE
            binding.headerBinding.root.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.INVISIBLE
            viewModel.refresh()
            Toast.makeText(requireContext(), R.string.upgrade_membership_success, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the billing manager kept by the activity would keep calling into a
        // destroyed fragment.
        billingManager.onResultListener = null
    }

    /**
     * Queries the details of the given SKU ids; returns null when no billing client is available.
     */
    suspend fun querySkuDetails(skuIds: List<String>, skuType: String): List<SkuDetails>? {
        val billingClient = billingManager.billingClient() ?: return null
        val skuList = ArrayList<String>()
        // Copying the ids keeps later changes to the caller's list out of the request.
        skuList.addAll(skuIds)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(skuType)
        val skuDetailsResult = withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(params.build())
        }
        // The list in the result may itself be null, so callers must handle null even when a
        // billing client exists.
        return skuDetailsResult.skuDetailsList
    }

    companion object {

        const val INITIAL_INDEX = 0
    }


}
