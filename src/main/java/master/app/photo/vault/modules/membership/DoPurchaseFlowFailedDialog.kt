/*
 * Shown through start, which puts the response code in the fragment's arguments. onCreateDialog
 * reads the code back and formats it into the message.
 */
package master.app.photo.vault.modules.membership

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import master.app.photo.vault.calculator.R

/**
 * Tells the user that the store could not start the purchase flow, with the store's response code.
 */
class DoPurchaseFlowFailedDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Read from the arguments rather than a field, so a dialog that the fragment manager
        // recreates still has its code.
        val code = requireArguments().getInt(ARG_CODE)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.purchase_flow_failed)
            .setMessage(getString(R.string.purchase_flow_failed_desc, code))
            .setPositiveButton(R.string.confirm, null)
            .create()
    }

    companion object {
        private const val ARG_CODE = "code"
        const val TAG = "DoPurchaseFlowFailedDialog"

        @JvmStatic
        fun start(fragmentManager: FragmentManager, code: Int) {
            // Once the host's state is saved, a fragment transaction would throw, so in that case
            // the dialog is skipped instead of shown.
            if (fragmentManager.isStateSaved) return
            DoPurchaseFlowFailedDialog().apply {
                arguments = Bundle().apply { putInt(ARG_CODE, code) }
            }.show(fragmentManager, TAG)
        }
    }
}
