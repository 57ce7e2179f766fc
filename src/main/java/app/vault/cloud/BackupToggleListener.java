/*
 * Handles the enable-backup switch on the cloud screen. It logs every change, including whether
 * the button was pressed. Only a pressed change does more: it launches CloudSyncToggleCoroutine in
 * the fragment's lifecycle scope with the new state and the binding, and when the switch turned on
 * it also calls scheduleStorageSync.
 */
package app.vault.cloud;

import android.widget.CompoundButton;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLogger;
import master.app.photo.vault.modules.cloud.CloudFragment;
import backup.BackupSettingsBinding;
import app.util.AppUtilsKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BackupToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Its lifecycle scope runs the launched coroutine, so the work is tied to this fragment's
     * lifecycle.
     */
    public final CloudFragment fragment;
    public final BackupSettingsBinding binding;

    public BackupToggleListener(CloudFragment cloudFragment, BackupSettingsBinding backupSettingsBinding) {
        this.fragment = cloudFragment;
        this.binding = backupSettingsBinding;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CloudFragment cloudFragment = this.fragment;
        BackupSettingsBinding backupSettingsBinding = this.binding;
        Intrinsics.checkNotNullParameter(cloudFragment, "this$0");
        Intrinsics.checkNotNullParameter(backupSettingsBinding, "$this_apply");
        // Logged before the pressed check, so changes made from code (not pressed) still leave a
        // trace.
        AppLogger.log("CloudFragment", "switchEnableBackup changed " + isChecked + " <" + compoundButton.isPressed() + ">");
        // A change made while the button is not pressed, such as setChecked from code, stops here
        // after logging.
        if (compoundButton.isPressed()) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(cloudFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CloudSyncToggleCoroutine(isChecked, backupSettingsBinding, cloudFragment, null));
            if (isChecked) {
                // launch returns at once, so this runs without waiting for the coroutine.
                AppUtilsKt.scheduleStorageSync();
            }
        }
    }
}
