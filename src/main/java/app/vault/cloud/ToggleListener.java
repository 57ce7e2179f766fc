/*
 * One OnCheckedChangeListener that serves two switches, chosen by which constructor built it. For
 * the cloud fragment (kind 0), a pressed change of the Wi-Fi-only backup switch launches
 * CloudAutoSyncCoroutine with the new state. For the settings fragment (kind 1), a pressed change
 * has two outcomes. If VaultDataStores.isSetupDone is false, the switch is forced off and a
 * premium-feature dialog opens. Otherwise BooleanPreferenceSaver is launched with the new state.
 * Changes that happen while the button is not pressed are ignored.
 */
package app.vault.cloud;

import android.content.Context;
import android.widget.CompoundButton;

import app.dialog.AlertDialog;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLogger;
import master.app.photo.vault.calculator.R;
import master.app.photo.vault.modules.cloud.CloudFragment;
import master.app.photo.vault.modules.settings.SettingsFragment;
import app.startup.VaultDataStores;
import app.settings.coroutines.BooleanPreferenceSaver;
import settings.PremiumDialogAction;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 pairs with a CloudFragment target and 1 with a SettingsFragment. The casts in
     * onCheckedChanged rely on this pairing, which only the two constructors set up.
     */
    public final int kind;
    public final Object target;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                CloudFragment cloudFragment = (CloudFragment) this.target;
                Intrinsics.checkNotNullParameter(cloudFragment, "this$0");
                // Logging comes before the pressed check, so changes made from code are recorded
                // too.
                AppLogger.log("CloudFragment", "switchBackupWifiOnly changed " + isChecked + " <" + compoundButton.isPressed() + ">");
                if (compoundButton.isPressed()) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(cloudFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CloudAutoSyncCoroutine(cloudFragment, isChecked, null));
                    return;
                }
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                if (compoundButton.isPressed()) {
                    // The switch is turned back off before the dialog opens, so it never shows on
                    // while setup is not done.
                    if (!VaultDataStores.isSetupDone) {
                        compoundButton.setChecked(false);
                        Context context = settingsFragment.requireContext();
                        String title = settingsFragment.getString(R.string.premium_feature);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.premium_feature)");
                        String content = settingsFragment.getString(R.string.fingerprint_premium_needs);
                        Intrinsics.checkNotNullExpressionValue(content, "getString(R.string.fingerprint_premium_needs)");
                        String negativeLabel = settingsFragment.getString(R.string.cancel);
                        String positiveLabel = settingsFragment.getString(R.string.join_membership);
                        Intrinsics.checkNotNullExpressionValue(positiveLabel, "getString(R.string.join_membership)");
                        // The dialog gets the cancel and join-membership labels, and a
                        // PremiumDialogAction built on the settings fragment. It is shown at once.
                        new AlertDialog(context, title, content, false, negativeLabel, positiveLabel, null, new PremiumDialogAction(settingsFragment), 64).show();
                        return;
                    }
                    // When setup is done the switch keeps its new state, and the value goes to
                    // BooleanPreferenceSaver in the fragment's lifecycle scope.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingsFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BooleanPreferenceSaver(isChecked, null));
                    return;
                }
                return;
        }
    }

    /**
     * Fixes kind 0 so the CloudFragment branch is used.
     */
    public ToggleListener(CloudFragment cloudFragment) {
        this.kind = 0;
        this.target = cloudFragment;
    }

    /**
     * Fixes kind 1 so the SettingsFragment branch is used.
     */
    public ToggleListener(SettingsFragment settingsFragment) {
        this.kind = 1;
        this.target = settingsFragment;
    }
}
