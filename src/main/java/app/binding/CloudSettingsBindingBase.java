/*
 * Declares the views and section bindings that the cloud settings screen exposes and an inflate
 * helper for the fragment_cloud layout. The constructor receives every mapped view but stores only
 * the account and backup section bindings, both sync rows and the progress bar. The action bar,
 * divider, cloud image, scroll view and three text views are accepted but not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import backup.BackupSettingsBinding;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.widget.VaultProgressBar;
import account.AccountCapacityBinding;

public abstract class CloudSettingsBindingBase extends ViewDataBinding {
    public static final int NONE;

    /**
     * Null when the account slot holds no view, because the builder returns null for an empty
     * slot.
     */
    public final AccountCapacityBinding accountBinding;

    /**
     * Null when the backup slot holds no view, for the same reason.
     */
    public final BackupSettingsBinding backupBinding;

    public final ImageTextsBinding cloudSyncItem;

    public final ImageTextsBinding wifiSyncItem;

    public final VaultProgressBar progressBar;

    static {
        NONE = 0;
    }

    public CloudSettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout actionBar, AccountCapacityBinding accountBinding,
            BackupSettingsBinding backupBinding, View dividerLine, ImageView imageCloud,
            ImageTextsBinding cloudSyncItem, ImageTextsBinding wifiSyncItem,
            VaultProgressBar progressBar, ScrollView scrollView, TextView textCloudContent,
            TextView textCloudTitle, TextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountBinding = accountBinding;
        this.backupBinding = backupBinding;
        this.cloudSyncItem = cloudSyncItem;
        this.wifiSyncItem = wifiSyncItem;
        this.progressBar = progressBar;
    }

    /**
     * DataBindingUtil.inflate inflates fragment_cloud and returns its binding typed as this base;
     * parent supplies layout parameters, and the root is added to parent only when attachToParent
     * is true.
     */
    public static CloudSettingsBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_cloud, parent, attachToParent);
    }
}
