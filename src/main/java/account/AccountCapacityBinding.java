/*
 * Holds direct references to the views of one account-capacity section, so callers reach them
 * without findViewById. The constructor stores each argument in the field of the same name, and
 * every field is final, so nothing changes afterwards.
 */
package account;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import master.app.photo.vault.modules.cloud.CapacityProgressView;

/**
 * View binding of the cloud screen's account section (the cloud_account include): cloud space used
 * of the total, as a bar and as text, and the button for more space.
 */
public final class AccountCapacityBinding {
    /**
     * Kept private and exposed through getRoot, the usual binding accessor for the layout's outer
     * view.
     */
    private final ConstraintLayout root;
    public final TextView btnGetMoreSpace;
    public final View dividerLine;
    public final TextView labelAccount;
    public final TextView labelUsed;
    public final CapacityProgressView progressView;
    public final TextView textUsed;

    /**
     * No argument is checked, so a null passed here stays null in its field.
     */
    public AccountCapacityBinding(ConstraintLayout root, TextView btnGetMoreSpace, View dividerLine,
            TextView labelAccount, TextView labelUsed, CapacityProgressView progressView, TextView textUsed) {
        this.root = root;
        this.btnGetMoreSpace = btnGetMoreSpace;
        this.dividerLine = dividerLine;
        this.labelAccount = labelAccount;
        this.labelUsed = labelUsed;
        this.progressView = progressView;
        this.textUsed = textUsed;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
