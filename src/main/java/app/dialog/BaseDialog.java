/*
 * Every dialog built on this class opens with the PhotoDialog theme from the app's resources.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

import master.app.photo.vault.calculator.R;

/**
 * The app's dialogs share one window style.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context, R.style.PhotoDialog);
    }
}
