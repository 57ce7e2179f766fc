/*
 * Shows a dialog with a title, a text field prefilled with content and two buttons, and builds its
 * views in onCreate. The negative button gets an ActionClickListener, and the positive one gets a
 * PairClickListener given this dialog and the view binding. A SoftInputFocusListener on the field
 * keeps the keyboard up once the field gains focus. Attaching and detaching of the window are
 * logged.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import app.ui.click.ActionClickListener;
import app.ui.click.PairClickListener;
import kotlin.Unit;
import databinding.DialogInputBinding;
import kotlin.jvm.functions.Function1;
import logging.AppLogger;
import app.startup.VaultDataStores;
import androidx.viewbinding.ViewBindings;

import master.app.photo.vault.calculator.R;

public final class EditDialog extends Dialog {
    public final String content;

    /**
     * Stored from the constructor; this class never calls it itself.
     */
    public final Function1<String, Unit> callback;
    public final View.OnClickListener clickListener;
    public final String negativeLabel;
    public final String positiveLabel;
    public final String title;

    /**
     * Only content is null-checked; title and both labels pass unchecked to setText.
     */
    public EditDialog(Context context, String title, String content, String negativeLabel, String positiveLabel, View.OnClickListener listener, Function1<? super String, Unit> callback) {
        super(context, R.style.PhotoDialog);
        Intrinsics.checkNotNullParameter(content, "content");
        this.title = title;
        this.content = content;
        this.negativeLabel = negativeLabel;
        this.positiveLabel = positiveLabel;
        // The listener argument is not kept.
        this.clickListener = null;
        this.callback = (Function1<String, Unit>) callback;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppLogger.log("EditDialog", "[onAttachedToWindow]");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar and a transparent window background.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getWindow can return null, so the transparent background is set only when a window
        // exists.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Views are inflated from the application context held in VaultDataStores. If that context
        // has not been set, checkNotNull throws before any view exists.
        Context appContext = VaultDataStores.appContext;
        Intrinsics.checkNotNull(appContext);
        View view = LayoutInflater.from(appContext).inflate(R.layout.dialog_input, null, false);
        // missingId is updated before each lookup and tracks which ID the throw at the end
        // reports.
        int missingId = R.id.btn_negative;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btn_negative);
        if (textView != null) {
            missingId = R.id.btn_positive;
            TextView positiveView = (TextView) ViewBindings.findChildViewById(view, R.id.btn_positive);
            if (positiveView != null) {
                missingId = R.id.edit_content;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.edit_content);
                if (editText != null) {
                    missingId = R.id.text_title;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.text_title);
                    if (titleView != null) {
                        // The binding bundles the views found above, so the positive button's
                        // listener receives them as one object.
                        DialogInputBinding binding = new DialogInputBinding((ConstraintLayout) view, textView, positiveView, editText, titleView);
                        titleView.setText(this.title);
                        editText.setText(this.content);
                        textView.setText(this.negativeLabel);
                        positiveView.setText(this.positiveLabel);
                        textView.setOnClickListener(new ActionClickListener(this));
                        // The focus listener is registered before requestFocus, so a focus gain
                        // from that call reaches it.
                        editText.setOnFocusChangeListener(new SoftInputFocusListener(this));
                        editText.requestFocus();
                        positiveView.setOnClickListener(new PairClickListener(this, binding));
                        // setContentView comes last, after requestWindowFeature, which Android
                        // requires to be called before content is set.
                        setContentView(binding.getRoot());
                        return;
                    }
                }
            }
        }
        // Report the first view that the layout lacks.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppLogger.log("EditDialog", "[onDetachedFromWindow]");
    }
}
