/*
 * Routes a click to one of five screen or dialog objects. The int type set by whichever
 * constructor built the listener picks the branch in onClick and the class that target is cast
 * back to. Each branch acts only on its target. It either starts a purchase coroutine, navigates
 * up or to another destination, forwards the click to a dialog's own listener and closes that
 * dialog, or opens one of two dialogs on the calculator screen.
 */
package app.ui.click;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.FragmentMembershipBinding;
import app.vault.calculator.CalculatorFragment;
import app.dialog.EditDialog;
import app.membership.sku.BuyContinuation;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.modules.cloud.CloudFragment;
import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment;
import master.app.photo.vault.modules.membership.MembershipFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Held as Object so one field serves all five constructors; onClick casts it according to
     * type.
     */
    public final Object target;
    /**
     * Codes 3 to 7, one per constructor; any other value would make onClick do nothing.
     */
    public final int type;

    // 生成的构造函数处理不同的对象类型
    public ActionClickListener(MediaPickerBucketFragment target) {
        this.target = target;
        this.type = 6;
    }

    public ActionClickListener(CloudFragment target) {
        this.target = target;
        this.type = 4;
    }

    public ActionClickListener(CalculatorFragment target) {
        this.target = target;
        this.type = 3;
    }

    public ActionClickListener(MembershipFragment target) {
        this.target = target;
        this.type = 7;
    }

    public ActionClickListener(EditDialog target) {
        this.target = target;
        this.type = 5;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 7:
                MembershipFragment membershipFragment = (MembershipFragment) this.target;
                FragmentMembershipBinding membershipBinding = membershipFragment.binding;
                // The progress bar is shown and the apply button disabled before the purchase is
                // launched, so that button cannot be tapped again while the purchase runs.
                membershipBinding.progressBar.setVisibility(View.VISIBLE);
                ((TextView) membershipBinding.headerBinding.tvApply).setEnabled(false);
                // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed; BuyContinuation is given the fragment to work on.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(membershipFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BuyContinuation(membershipFragment, null));
                return;
            case 6:
                MediaPickerBucketFragment mediaPickerBucketFragment = (MediaPickerBucketFragment) this.target;
                NavController navController = NavHostFragment.findNavController(mediaPickerBucketFragment);
                navController.navigateUp();
                return;
            case 5:
                EditDialog editDialog = (EditDialog) this.target;
                // The dialog's own listener is optional; it runs first if set, and the dialog is
                // dismissed either way.
                View.OnClickListener onClickListener = editDialog.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                editDialog.dismiss();
                return;
            case 4:
                CloudFragment cloudFragment = (CloudFragment) this.target;
                // The bottom navigation is hidden before moving to the membership destination.
                cloudFragment.hideBottomNavigation();
                NavController cloudNavController = NavHostFragment.findNavController(cloudFragment);
                cloudNavController.navigate(R.id.action_cloudFragment_to_membershipFragment, null, null, null);
                return;
            case 3:
                CalculatorFragment calculatorFragment = (CalculatorFragment) this.target;
                // A non-null pending passcode picks the important dialog; null picks the password
                // setup dialog.
                if (calculatorFragment.pendingPasscode != null) {
                    calculatorFragment.showImportantDialog();
                    return;
                } else {
                    calculatorFragment.showSetupPasswordDialog();
                    return;
                }
            default:
                return;
        }
    }
}
