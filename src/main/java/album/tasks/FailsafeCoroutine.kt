package album.tasks

import android.view.View
import logging.AppLogger

class FailsafeCoroutine(private val album: ViewableMediaAlbumBaseFragment, private val onFailed: () -> Unit) {
    suspend fun run() {
        // Waits 500 ms; if the transition is no longer waiting by then, nothing is done.
        kotlinx.coroutines.delay(500)
        AppLogger.log("player", "do failsafe")
        if (album.waitingForTransition) {
            album.binding?.toolbarImage?.transitionName = null
            album.binding?.fragmentAlbumView?.visibility = View.VISIBLE
            try {
                // Exceptions from the callback are swallowed, so none escape run().
                onFailed()
            } catch (ignore: Exception) {

            }
        }
    }
}

/** The base fragment's entry: after 500 ms, start the postponed enter transition if still waiting. */
suspend fun startTransitionFailsafe(album: ViewableMediaAlbumBaseFragment, onFailed: () -> Unit) = FailsafeCoroutine(album, onFailed).run()
