/*
 * Shares one media item through the system chooser. It builds an ACTION_SEND intent that carries
 * the URI from createSharedMediaUri and the item's mimeTypeOf type. It then dismisses the host
 * dialog and waits 50 ms before starting the chooser.
 */
package album.tasks

import android.content.Intent
import app.dialog.DialogHostFragment
import app.media.mimeTypeOf
import kotlinx.coroutines.delay
import logging.AppLogger
import master.app.photo.vault.calculator.R
import master.app.photo.vault.database.Media
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ShareMediaCoroutine(
    private val media: Media, private val dialogFragment: DialogHostFragment,
    private val fragment: ViewableMediaAlbumBaseFragment, unused: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        val mediaUri = createSharedMediaUri(media)

        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_STREAM, mediaUri)
        shareIntent.type = media.mimeTypeOf()
        // The dialog is closed only once the intent is fully built, so it stays up while the URI
        // is created.
        dialogFragment.dismiss()

        // Wait briefly after dismissing the dialog
        delay(50)

        AppLogger.e("ViewableMediaAlbumBaseFragment", "$mediaUri ${media.mimeTypeOf()}")
        // The chooser is titled with the share_to string and started from the fragment.
        fragment.startActivity(
            Intent.createChooser(
                shareIntent, fragment.getString(
                    R.string.share_to
                )
            )
        )
    }
}
