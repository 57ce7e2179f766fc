package app.dialog;

import android.app.Dialog;
import android.view.View;

import checks.NullChecks;

public final class PromoButtonListener implements View.OnClickListener {
    public final LoginPromoDialog dialog;
    public final int kind;

    // Kind 0 only closes the dialog, any other kind also runs the confirm action.
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Dialog shownDialog = this.dialog;
                NullChecks.checkParameter(shownDialog, "this$0");
                shownDialog.dismiss();
                return;
            default:
                LoginPromoDialog loginPromoDialog = this.dialog;
                NullChecks.checkParameter(loginPromoDialog, "this$0");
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
