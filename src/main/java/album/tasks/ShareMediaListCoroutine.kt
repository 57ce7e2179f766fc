/*
 * Shares several media at once through an ACTION_SEND_MULTIPLE chooser. URIs come from
 * createSharedMediaUri, and items without one are dropped. The MIME type is picked once from the
 * folder's category rather than per item. As with single sharing, the host dialog is dismissed and
 * a 50 ms wait comes before the chooser starts.
 */
package album.tasks

import android.content.Intent
import android.net.Uri
import app.dialog.DialogHostFragment
import kotlinx.coroutines.delay
import master.app.photo.vault.calculator.R
import master.app.photo.vault.database.Media
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ShareMediaListCoroutine(
    private val mediaList: List<Media>, private val dialogFragment: DialogHostFragment,
    private val fragment:ViewableMediaAlbumBaseFragment, unused: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        val mediaUris: MutableList<Uri> = ArrayList()

        // Skipped null URIs mean fewer items can be shared than were passed in.
        for (media in mediaList) {
            val mediaUri = createSharedMediaUri(media)
            if (mediaUri != null)
                mediaUris.add(mediaUri)
        }

        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND_MULTIPLE
        // putParcelableArrayListExtra takes an ArrayList, hence the copy of the mutable list.
        shareIntent.putParcelableArrayListExtra(
            Intent.EXTRA_STREAM, ArrayList<Uri>(mediaUris)
        )
        shareIntent.type = if (fragment.args.folderCategory == "photo")
            "image/*"
        else
            "video/*"

        dialogFragment.dismiss()

        // Wait briefly after dismissing the dialog
        delay(50)

        fragment.startActivity(
            Intent.createChooser(
                shareIntent, fragment.getString(
                    R.string.share_to
                )
            )
        )
    }
}
