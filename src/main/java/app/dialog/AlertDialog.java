/*
 * Builds a two-button confirmation dialog from a title, a message, two labels and two actions, and
 * inflates its layout in onCreate. Each button gets an AlertButtonListener holding this dialog,
 * and the listener reads the action fields when clicked. The negative button is hidden when no
 * negative label is given. A non-danger dialog gets a different title colour and positive button
 * background.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.viewbinding.ViewBindings;

import master.app.photo.vault.calculator.R;

public final class AlertDialog extends BaseDialog {
    public final String content;
    public final boolean isDanger;
    public final String negativeLabel;

    /**
     * May be null; the negative button then just closes the dialog.
     */
    public final Function0<Unit> negativeAction;

    /**
     * Required; the main constructor throws if it is null.
     */
    public final Function0<Unit> positiveAction;
    public final String positiveLabel;
    public final String title;

    // Set bits in defaultsMask mark the arguments that take their default values.
    public AlertDialog(Context context, String title, String content, boolean isDanger, String negativeLabel, String positiveLabel, Function0 negativeAction, Function0 positiveAction, int defaultsMask) {
        // Example: defaultsMask 48 (16 + 32) replaces both labels with the cancel and confirm
        // strings, while isDanger and negativeAction keep the values passed in. Bit 8 forces
        // isDanger to true, and bit 64 drops the negative action.
        this(context, title, content, (defaultsMask & 8) != 0 ? true : isDanger, (defaultsMask & 16) != 0 ? context.getString(R.string.cancel) : negativeLabel, (defaultsMask & 32) != 0 ? context.getString(R.string.confirm) : positiveLabel, (defaultsMask & 64) != 0 ? null : negativeAction, positiveAction);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_alert, null, false);
        // missingId is advanced before each lookup, so when one lookup fails the exception below
        // names the first view the layout lacks.
        int missingId = R.id.btn_negative;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btn_negative);
        if (textView != null) {
            missingId = R.id.btn_positive;
            TextView positiveView = (TextView) ViewBindings.findChildViewById(view, R.id.btn_positive);
            if (positiveView != null) {
                missingId = R.id.text_content;
                TextView contentView = (TextView) ViewBindings.findChildViewById(view, R.id.text_content);
                if (contentView != null) {
                    missingId = R.id.text_title;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.text_title);
                    if (titleView != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        titleView.setText(this.title);
                        contentView.setText(this.content);
                        textView.setText(this.negativeLabel);
                        positiveView.setText(this.positiveLabel);
                        textView.setOnClickListener(new AlertButtonListener(this, 0));
                        positiveView.setOnClickListener(new AlertButtonListener(this, 1));
                        // Danger dialogs keep the title colour and button background defined in
                        // the layout.
                        if (!this.isDanger) {
                            // Dark title and the login-style positive button.
                            titleView.setTextColor(-13618893);
                            positiveView.setBackgroundResource(R.drawable.sel_btn_login);
                        }
                        // A null negativeLabel hides the button. Its listener is still attached,
                        // but a GONE view receives no clicks.
                        if (this.negativeLabel == null) {
                            textView.setVisibility(View.GONE);
                        }
                        setContentView(constraintLayout);
                        return;
                    }
                }
            }
        }
        // Reached only when a required view is absent; the resource name is looked up to make the
        // message readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only title, content, positiveLabel and positiveAction are null-checked, so negativeLabel and
     * negativeAction may be null. The context reaches BaseDialog before the checks run.
     */
    public AlertDialog(Context context, String title, String content, boolean isDanger, String negativeLabel, String positiveLabel, Function0<Unit> negativeAction, Function0<Unit> positiveAction) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(positiveLabel, "positiveLabel");
        Intrinsics.checkNotNullParameter(positiveAction, "positiveAction");
        this.title = title;
        this.content = content;
        this.isDanger = isDanger;
        this.negativeLabel = negativeLabel;
        this.positiveLabel = positiveLabel;
        this.negativeAction = negativeAction;
        this.positiveAction = positiveAction;
    }
}
