/*
 * Gives the backup section's views named fields: the two switches, their two labels and a divider
 * view. Every view is passed in already found. The class only stores the references, and getRoot
 * returns the section's container.
 */
package backup;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding of the cloud screen's backup section (the cloud_settings include): the switch that
 * turns backup on and the switch that limits it to Wi-Fi.
 */
public final class BackupSettingsBinding {
    /**
     * Private and reached through getRoot, unlike the child views, which are public final fields.
     */
    private final ConstraintLayout root;
    public final View dividerLine;
    public final TextView labelBackupViaWifi;
    public final TextView labelEnableBackup;
    public final SwitchMaterial switchBackupWifiOnly;
    public final SwitchMaterial switchEnableBackup;

    public BackupSettingsBinding(ConstraintLayout root, View dividerLine, TextView labelBackupViaWifi,
            TextView labelEnableBackup, SwitchMaterial switchBackupWifiOnly, SwitchMaterial switchEnableBackup) {
        this.root = root;
        this.dividerLine = dividerLine;
        this.labelBackupViaWifi = labelBackupViaWifi;
        this.labelEnableBackup = labelEnableBackup;
        this.switchBackupWifiOnly = switchBackupWifiOnly;
        this.switchEnableBackup = switchEnableBackup;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
