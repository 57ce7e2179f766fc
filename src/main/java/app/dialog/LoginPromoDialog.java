/*
 * Shows a login promotion dialog whose title and content come only from its layout; nothing is
 * filled in from code. The negative button just closes the dialog. The positive one closes it and
 * then runs onConfirm through a PromoButtonListener.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.viewbinding.ViewBindings;

import master.app.photo.vault.calculator.R;

public final class LoginPromoDialog extends BaseDialog {
    /**
     * Not null-checked here, but the positive button invokes it without a check.
     */
    public final Function0<Unit> onConfirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_login_promo, null, false);
        // missingId is set before each lookup, so the exception below names the first ID the
        // layout lacks.
        int missingId = R.id.btn_negative;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btn_negative);
        if (textView != null) {
            missingId = R.id.btn_positive;
            TextView positiveView = (TextView) ViewBindings.findChildViewById(view, R.id.btn_positive);
            if (positiveView != null) {
                missingId = R.id.content_layout;
                // content_layout and text_title are only checked to exist; the views found are not
                // kept.
                if (((LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.content_layout)) != null) {
                    missingId = R.id.text_title;
                    if (((TextView) ViewBindings.findChildViewById(view, R.id.text_title)) != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        // Kind 0 marks the close-only button and kind 1 the confirming one.
                        textView.setOnClickListener(new PromoButtonListener(this, 0));
                        positiveView.setOnClickListener(new PromoButtonListener(this, 1));
                        setContentView(constraintLayout);
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public LoginPromoDialog(Context context, Function0<Unit> onConfirm) {
        super(context);
        this.onConfirm = onConfirm;
    }
}
