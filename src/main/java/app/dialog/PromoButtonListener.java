/*
 * Handles clicks on LoginPromoDialog's two buttons, and the kind given at construction chooses the
 * branch.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PromoButtonListener implements View.OnClickListener {
    public final LoginPromoDialog dialog;
    public final int kind;

    // Kind 0 only closes the dialog, any other kind also runs the confirm action.
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Close only; onConfirm is not run.
                Dialog shownDialog = this.dialog;
                Intrinsics.checkNotNullParameter(shownDialog, "this$0");
                shownDialog.dismiss();
                return;
            default:
                LoginPromoDialog loginPromoDialog = this.dialog;
                Intrinsics.checkNotNullParameter(loginPromoDialog, "this$0");
                // Unlike AlertButtonListener, this branch dismisses the dialog before onConfirm
                // runs, so the callback runs after the dismiss request.
                loginPromoDialog.dismiss();
                loginPromoDialog.onConfirm.invoke();
                return;
        }
    }

    public PromoButtonListener(LoginPromoDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
}
