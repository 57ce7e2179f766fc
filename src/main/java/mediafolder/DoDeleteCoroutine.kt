/*
 * Deletes the folder shown on the settings screen. It shows a progress dialog, then runs the
 * delete inside doThingsWithDelay with 600: each active media item is set to recycle status, and
 * the folder is flagged deleted and saved. On success it dismisses the dialog, schedules a storage
 * sync and pops the navigation back stack to the photo or video folder list, chosen by the
 * folder's category. DoDeleteCoroutine wraps this as a suspend function of a CoroutineScope; the
 * scope argument is unused.
 */
package mediafolder

import androidx.navigation.fragment.findNavController
import app.dialog.DialogHostFragment
import app.folder.dao.VaultDatabaseHolder
import app.folder.dao.updateMedia
import app.fingerprint.doThingsWithDelay
import app.util.AppUtilsKt.scheduleStorageSync
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import master.app.photo.vault.calculator.R
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.media.folder.FolderSettingFragment

suspend inline fun doDelete(
    dialogHost: DialogHostFragment,
    fragment: FolderSettingFragment
) {
    dialogHost.show(
        fragment.parentFragmentManager, "VaultProgressAlertDialogFragment"
    )

    try {
        doThingsWithDelay(600) {
            // A null folderInfo or folder only ends this block early. Execution still goes on to
            // dismiss the dialog, schedule a sync and try to pop back, as after a real delete.
            val folderState = fragment.folderInfo ?: return@doThingsWithDelay
            val folder = folderState.folder ?: return@doThingsWithDelay

            // The media are moved to recycle status before the folder is flagged, so the folder is
            // never saved as deleted while its active media remain untouched.
            folderState.getActiveMedia().forEach {
                it.deletedStatus = Media.DELETE_STATUS_RECYCLE
                updateMedia(it)
            }

            folder.deleted = true
            folder.syncStatus = 0
            VaultDatabaseHolder.instance.folderDao.updateFolders(folder)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the Exception handler below does not treat a cancelled
        // coroutine as a failed delete.
        throw e
    } catch (e: Exception) {
        // A failed delete only closes the dialog: the folder screen stays, and nothing is synced.
        AppLogger.error("FolderSettingFragment", "[doDelete] delete failed.", e)
        dialogHost.dismiss()
        return
    }

    dialogHost.dismiss()
    scheduleStorageSync()
    AppLogger.e("FolderSettingFragment", "try to pop back")
    // when done, pop back to the folder fragment,
    // cause the folder that currenting on has been destroyed
    val category = fragment.folderInfo?.folder?.folderCategory?: return
    AppLogger.e("FolderSettingFragment", "the category is $category")
    when (category) {
        "photo" -> {
            // With inclusive false, the folder list stays on the stack and becomes the visible
            // destination.
            fragment.findNavController().popBackStack(R.id.photoFolderFragment, false)
        }

        "video" -> {
            fragment.findNavController().popBackStack(R.id.videoFolderFragment, false)
        }
    }
}

class DoDeleteCoroutine(
    private val dialogHost: DialogHostFragment,
    private val fragment: FolderSettingFragment,
    unused: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = doDelete(dialogHost, fragment)
}
