/*
 * Focus listener for EditDialog's text field that sets the dialog window to keep the soft keyboard
 * shown once the field gains focus.
 */
package app.dialog;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

public final class SoftInputFocusListener implements View.OnFocusChangeListener {
    public final EditDialog dialog;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        EditDialog editDialog = this.dialog;
        Intrinsics.checkNotNullParameter(editDialog, "this$0");
        // Losing focus does nothing, so the mode set on an earlier focus gain stays in effect.
        if (hasFocus) {
            Window window = editDialog.getWindow();
            if (window != null) {
                // Keep the soft keyboard visible while the field has focus.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }

    public SoftInputFocusListener(EditDialog dialog) {
        this.dialog = dialog;
    }
}
