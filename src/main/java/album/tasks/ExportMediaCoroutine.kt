/*
 * Copies a list of media to the device gallery while a progress dialog is up, then closes the
 * dialog, leaves selection mode and toasts the count. Each item goes through saveMediaToGallery on
 * the IO dispatcher with one shared scanList. On API levels below 29 that list is handed to
 * MediaScannerConnection in a single call. exportSelectedMedia at the end just builds the class
 * and runs it.
 */
package album.tasks

import android.media.MediaScannerConnection
import android.os.Build
import android.widget.Toast
import app.dialog.DialogHostFragment
import app.media.saveMediaToGallery
import app.startup.VaultDataStores
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import master.app.photo.vault.calculator.R
import master.app.photo.vault.database.Media
import java.util.Locale

class ExportMediaCoroutine(
    private val dialogFragment: DialogHostFragment,
    private val fragment: ViewableMediaAlbumBaseFragment,
    private val mediaList: List<Media>
) {

    suspend fun run() {

        dialogFragment.showDialog(
            fragment.requireActivity(),
            "VaultProgressAlertDialogFragment"
        )

        // Passed to every saveMediaToGallery call; whatever paths it holds after the loop are what
        // gets scanned.
        val scanList = mutableListOf<String>()

        withContext(Dispatchers.IO) {

            for (media in mediaList) {
                // A failing item is swallowed so the rest still export, yet it is still counted in
                // the toast, which uses mediaList.size.
                try {
                    saveMediaToGallery(media, scanList)
                } catch (e: Exception) {
                }
            }

            // Only refresh on API < 29
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                MediaScannerConnection.scanFile(
                    fragment.requireContext(),
                    scanList.toTypedArray(),
                    null,
                    MediaScanLogger.instance
                )
            }
        }

        // Back on the caller's context here; dismiss and exitSelectionMode failures are ignored so
        // the toast is still shown.
        try {
            dialogFragment.dismiss()
        } catch (e: Exception) {
        }

        try {
            fragment.exitSelectionMode()
        } catch (e: Exception) {
        }

        // appContext!! throws if it is null; exporting four items formats import_done with 4.
        Toast.makeText(
            VaultDataStores.appContext!!,
            fragment.getString(
                R.string.import_done
            ).format(Locale.getDefault(), mediaList.size), Toast.LENGTH_SHORT
        ).show()
    }
}

/** The base fragment's entry for the export job. */
suspend fun exportSelectedMedia(dialogFragment: DialogHostFragment, fragment: ViewableMediaAlbumBaseFragment, mediaList: List<Media>) =
    ExportMediaCoroutine(dialogFragment, fragment, mediaList).run()
