/*
 * Marks the album's selected media as deleted, keeping the progress bar visible during the work
 * and ending with a snackbar that shows the count. The selection is read from the adapter before
 * selection mode is left. Each item then gets a deleted status and is saved through updateMedia
 * inside the doThingsWithDelay block. A storage sync is scheduled after that. invoke lets the
 * class stand in for a suspend CoroutineScope lambda.
 */
package album.tasks

import android.view.View
import app.folder.dao.updateMedia
import app.fingerprint.doThingsWithDelay
import app.util.AppUtilsKt.scheduleStorageSync
import com.google.android.material.snackbar.Snackbar
import master.app.photo.vault.calculator.R
import master.app.photo.vault.database.Media
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DoDeletionCoroutine(private val fragment: ViewableMediaAlbumBaseFragment, unused: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        // binding!! throws if the view is already gone; the matching hide only runs through
        // binding?, so it is skipped silently in that case.
        fragment.binding!!.progressBar.visibility = View.VISIBLE
        val selectedList = fragment.photoAlbumAdapter.getSelectedMedia()

        fragment.exitSelectionMode()

        doThingsWithDelay(500) {
            for (media in selectedList) {
                // RECYCLE when the original file is downloaded, otherwise REMOVED
                if (media.isOriginFileDownloaded())
                    media.deletedStatus = Media.DELETE_STATUS_RECYCLE
                else
                    media.deletedStatus = Media.DELETE_STATUS_REMOVED
                updateMedia(media)
            }
        }

        // Scheduled once, after every selected item has been written.
        scheduleStorageSync()

        fragment.binding?.apply {
            progressBar.visibility = View.GONE
            // The count is the whole selection whatever status each item got, e.g. three selected
            // items format item_deletion with 3.
            Snackbar.make(
                rootLayout, fragment.getString(
                    R.string.item_deletion
                ).format(Locale.getDefault(), selectedList.size), Snackbar.LENGTH_SHORT
            ).show()
        }
    }
}
