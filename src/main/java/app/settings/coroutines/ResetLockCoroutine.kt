package app.settings.coroutines

import android.content.Intent
import app.startup.VaultHooks
import master.app.photo.vault.modules.settings.SettingsFragment

/**
 * Reset-lock coroutine. Runs the reset hook, hands the intent to the
 * fragment and finishes the activity.
 */
internal class ResetLockCoroutine(
    private val fragment: SettingsFragment,
    private val intent: Intent,
) {
    suspend fun run() {
        // Skipped when asyncFactory is null; its result is ignored.
        (VaultHooks.asyncFactory as (suspend () -> Any?)?)?.invoke()
        fragment.applyResetLock(intent)
        // Finished last, after the reset is applied.
        fragment.requireActivity().finish()
    }
}
