/*
 * Handles clicks for a TrashFragment, with the behaviour chosen by the action code fixed at
 * construction. The empty-trash path deletes nothing itself: it shows an AlertDialog that is given
 * an EmptyRecycleAction, and that action launches the emptying coroutine in the fragment's
 * lifecycle scope. The selection path reads the adapter's selectedPositions and either shows a
 * Snackbar hint or launches RestoreCoroutine in the same scope. Because both coroutines run in
 * lifecycleScope, they are cancelled when the fragment's lifecycle is destroyed.
 */
package trash;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.RecycleBinBaseBinding;

import com.google.android.material.snackbar.Snackbar;

import app.dialog.AlertDialog;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.modules.settings.trash.TrashFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Define a custom ClickListener class
public final class TrashClickListener implements View.OnClickListener {

    // Declare the ClickListener instance variables
    // 0: navigate back, 1: ask to empty the trash, otherwise: act on the selected items
    public final int action;
    public final TrashFragment fragment;

    // Constructor for the ClickListener class
    public TrashClickListener(TrashFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // Override the onClick method
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // popBackStack returns to the previous destination; its boolean result is ignored.
                NavController controller = NavHostFragment.findNavController(fragment);
                Intrinsics.checkNotNullExpressionValue(controller, "NavHostFragment.findNavController(this)");
                controller.popBackStack();
                return;
            }
            case 1: {
                Context context = fragment.requireContext();
                String title = fragment.getString(R.string.empty_trash);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.empty_trash)");
                String message = fragment.getString(R.string.empty_trash_desc);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.empty_trash_desc)");
                EmptyRecycleAction onConfirm = new EmptyRecycleAction(fragment);
                // onConfirm is only handed to the dialog here; the emptying starts only when the
                // dialog invokes it. The other arguments are passed as given.
                new AlertDialog(context, title, message, false, null, null, null, onConfirm, 120).show();
                return;
            }
            // Any action other than 0 or 1, for example 2 or -1, lands here.
            default: {
                if (fragment.getAdapter().selectedPositions.isEmpty()) {
                    RecycleBinBaseBinding binding = fragment.getBinding();
                    // getBinding() must be non-null at this point; checkNotNull throws otherwise.
                    Intrinsics.checkNotNull(binding);
                    Snackbar.make(binding.getRoot(), fragment.getString(R.string.click_to_selection), Snackbar.LENGTH_SHORT).show();
                } else {
                    // The selection is non-empty here, and the work is handed to
                    // RestoreCoroutine.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestoreCoroutine(fragment, null));
                }
                return;
            }
        }
    }

}
