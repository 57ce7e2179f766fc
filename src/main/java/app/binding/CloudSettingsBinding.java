/*
 * Binds the cloud settings screen. It maps fifteen view slots, registers the two included sync
 * rows as contained bindings, and builds plain view bindings for the account and backup sections
 * by looking up each required child view. Those two builders throw a NullPointerException naming
 * the first child they cannot find, so such a layout fails inside the constructor. executeBindings
 * sets a fixed image and secondary text on the cloud sync row during a full rebind and clears one
 * image view's click listener, then runs both rows' own pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import backup.BackupSettingsBinding;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.modules.cloud.CapacityProgressView;
import master.app.photo.vault.widget.VaultProgressBar;
import account.AccountCapacityBinding;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewbinding.ViewBindings;

public class CloudSettingsBinding extends CloudSettingsBindingBase  {

    /**
     * Fifteen slots: the layout in slot 1 includes item_cloud_sync twice, into slots 5 and 6; the
     * constructor passes slot 6 as cloudSyncItem and slot 5 as wifiSyncItem.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    /**
     * Maps view ids that have no binding expressions to their slots; for example cloud_account
     * goes to slot 3, which becomes the account section, and cloud_settings to slot 4, the backup
     * section.
     */
    public static final SparseIntArray viewIdMap;

    static {
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(15);
        INCLUDED_LAYOUTS.setIncludes(
            1, new String[] {"item_cloud_sync", "item_cloud_sync"},
            new int[] {5, 6},
            new int[] {R.layout.item_cloud_sync, R.layout.item_cloud_sync});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.cloud_account, 3);
        viewIdMap.put(R.id.cloud_settings, 4);
        viewIdMap.put(R.id.action_bar, 7);
        viewIdMap.put(R.id.text_title, 8);
        viewIdMap.put(R.id.scroll_view, 9);
        viewIdMap.put(R.id.image_cloud, 10);
        viewIdMap.put(R.id.text_cloud_title, 11);
        viewIdMap.put(R.id.text_cloud_content, 12);
        viewIdMap.put(R.id.divider_line, 13);
        viewIdMap.put(R.id.progress_bar, 14);
    }

    /**
     * -1 marks everything pending until invalidateAll sets 0x10; 0x1 and 0x2 mark cloud and wifi
     * row changes.
     */
    public long mDirtyFlags = -1L;

    /**
     * The image view in slot 2, the only plain view that executeBindings writes to directly.
     */
    public final ImageView mboundView2;
    public CloudSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDED_LAYOUTS, viewIdMap));
    }

    private CloudSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches localFieldId 0 for the cloud row and 1 for the wifi row.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[7]
            , bindAccountCapacity(bindings[3])
            , bindBackupSettings(bindings[4])
            , (View) bindings[13]
            , (ImageView) bindings[10]
            , (ImageTextsBinding) bindings[6]
            , (ImageTextsBinding) bindings[5]
            , (VaultProgressBar) bindings[14]
            , (ScrollView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            );
        // Contained rows send their rebind requests through this binding, which applies them with
        // executeBindingsOn.
        if (this.cloudSyncItem != null) {
            setContainedBinding(this.cloudSyncItem);
        }
        if (this.wifiSyncItem != null) {
            setContainedBinding(this.wifiSyncItem);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // Tagging the root with this binding lets it be found again from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Binds the account section; a missing required child view is reported by its resource name
    private static AccountCapacityBinding bindAccountCapacity(Object accountView) {
        // An empty slot yields a null section binding instead of an exception.
        if (accountView == null) {
            return null;
        }
        View rootView = (View) accountView;
        // Starts at divider_line because the branch where btn_get_more_space exists but
        // divider_line does not sets nothing else. As an example, a missing label_used sets
        // missingId to label_used, and the message ends with that id's full resource name.
        int missingId = R.id.divider_line;
        TextView btnGetMoreSpace = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_get_more_space);
        if (btnGetMoreSpace != null) {
            View dividerLine = ViewBindings.findChildViewById(rootView, R.id.divider_line);
            if (dividerLine != null) {
                TextView labelAccount = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_account);
                if (labelAccount != null) {
                    TextView labelUsed = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_used);
                    if (labelUsed != null) {
                        CapacityProgressView progressView = (CapacityProgressView) ViewBindings.findChildViewById(rootView, R.id.progress_view);
                        if (progressView != null) {
                            TextView textUsed = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_used);
                            if (textUsed != null) {
                                // The section root must be a ConstraintLayout, or the cast throws
                                // ClassCastException.
                                return new AccountCapacityBinding((ConstraintLayout) rootView, btnGetMoreSpace,
                                        dividerLine, labelAccount, labelUsed, progressView, textUsed);
                            }
                            missingId = R.id.text_used;
                        } else {
                            missingId = R.id.progress_view;
                        }
                    } else {
                        missingId = R.id.label_used;
                    }
                } else {
                    missingId = R.id.label_account;
                }
            }
        } else {
            missingId = R.id.btn_get_more_space;
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Binds the backup settings section; a missing required child view is reported by its resource name
    private static BackupSettingsBinding bindBackupSettings(Object backupView) {
        // An empty slot yields a null section binding instead of an exception.
        if (backupView == null) {
            return null;
        }
        View rootView = (View) backupView;
        // Each id is stored just before its own lookup, so at whichever check fails missingId
        // already names that view; for example, a missing switchEnableBackup leaves missingId at
        // switchEnableBackup.
        int missingId = R.id.divider_line;
        View dividerLine = ViewBindings.findChildViewById(rootView, R.id.divider_line);
        if (dividerLine != null) {
            missingId = R.id.label_backup_via_wifi;
            TextView labelBackupViaWifi = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_backup_via_wifi);
            if (labelBackupViaWifi != null) {
                missingId = R.id.label_enable_backup;
                TextView labelEnableBackup = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_enable_backup);
                if (labelEnableBackup != null) {
                    missingId = R.id.switchBackupWifiOnly;
                    SwitchMaterial switchBackupWifiOnly = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.switchBackupWifiOnly);
                    if (switchBackupWifiOnly != null) {
                        missingId = R.id.switchEnableBackup;
                        SwitchMaterial switchEnableBackup = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.switchEnableBackup);
                        if (switchEnableBackup != null) {
                            return new BackupSettingsBinding((ConstraintLayout) rootView, dividerLine,
                                    labelBackupViaWifi, labelEnableBackup, switchBackupWifiOnly, switchEnableBackup);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void executeBindings() {
        // Take-and-clear under the lock so a change made during the pass is kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x10 marks a full rebind
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the cloud row gets fixed content here; the wifi row receives no values from
            // this binding.
            this.cloudSyncItem.setImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_cloud_success));
            this.cloudSyncItem.setSecondaryText(getRoot().getResources().getString(R.string.item_back_up));
        }
        // The 0x14 mask includes the full-rebind bit 0x10, so every full pass removes the listener
        // from the slot-2 image.
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView2.setOnClickListener(null);
        }
        // Runs after the setters so the cloud row shows its new image and text in this pass.
        executeBindingsOn(wifiSyncItem);
        executeBindingsOn(cloudSyncItem);
    }

    /**
     * Only fieldId 0 on either row sets its bit, which keeps hasPendingBindings true until the
     * next pass; other ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCloudSyncItem((ImageTextsBinding) object, fieldId);
            case 1 :
                return onChangeWifiSyncItem((ImageTextsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCloudSyncItem(ImageTextsBinding CloudSyncItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeWifiSyncItem(ImageTextsBinding WifiSyncItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Pending if any own bit is set or either sync row has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (wifiSyncItem.hasPendingBindings()) {
            return true;
        }
        if (cloudSyncItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x10, replacing any other bits, then invalidates both rows so their full passes run
     * inside this one.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        wifiSyncItem.invalidateAll();
        cloudSyncItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout.
        return false;
    }
}
