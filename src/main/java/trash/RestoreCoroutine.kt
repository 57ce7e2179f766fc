/*
 * Restores the selected trash items behind a progress dialog, then reloads the deleted-media list
 * and closes the dialog.
 */
package trash

import app.dialog.DialogHostFragment
import master.app.photo.vault.calculator.R
import master.app.photo.vault.modules.settings.trash.TrashFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun restoreCoroutine(frag: TrashFragment) {
    val title = frag.getString(R.string.restore_media)
    val message = frag.getString(R.string.please_wait)
    val restoreDialog: DialogHostFragment = DialogHostFragment.newInstance(title, message)
    restoreDialog.show(frag.getParentFragmentManager(), "VaultProgressAlertDialogFragment")
    // A failed restore is only logged; the list is still cleared, reloaded and refreshed, and the
    // dialog dismissed.
    try {
        frag.restoreSelected()
    } catch (e: Exception) {
        RestoreFailureHandler(e)
    }
    // Runs whether or not restoreSelected threw, so the list shows whatever was actually restored
    // before any failure.
    frag.loadDeletedMedia()
    restoreDialog.dismiss()
}

/**
 * Coroutine-block wrapper; the scope and Continuation arguments are ignored.
 */
class RestoreCoroutine(private val frag: TrashFragment, unused: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = restoreCoroutine(frag)
}
