/*
 * Handles clicks on the two AlertDialog buttons, and the kind given at construction chooses the
 * branch. Each branch runs the dialog's matching action first and then dismisses the dialog, so
 * the action executes while the dialog is still showing.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AlertButtonListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    // Kind 0 is the negative button, any other kind the positive one.
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AlertDialog alertDialog = this.dialog;
                Intrinsics.checkNotNullParameter(alertDialog, "this$0");
                Function0<Unit> supplier = alertDialog.negativeAction;
                // negativeAction may be null, for example when bit 64 of the defaults mask is set,
                // and the button then only dismisses.
                if (supplier != null) {
                    supplier.invoke();
                }
                alertDialog.dismiss();
                return;
            default:
                AlertDialog currentDialog = this.dialog;
                Intrinsics.checkNotNullParameter(currentDialog, "this$0");
                // No null guard is needed here because AlertDialog's constructor rejects a null
                // positiveAction.
                currentDialog.positiveAction.invoke();
                currentDialog.dismiss();
                return;
        }
    }

    public AlertButtonListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
}
