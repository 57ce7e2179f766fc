package album.tasks

import sync.DownloadProgress as DownloadProgressTracker
import kotlinx.coroutines.flow.collect

class TrackDownloadProgressCoroutine(private val fragment: ViewableMediaAlbumBaseFragment) {

    suspend fun run() {
        // Each emission only signals a change; path and progress are read from the tracker itself.
        DownloadProgressTracker.flow.collect {
            val adapter = fragment.photoAlbumAdapter
            val activePath = DownloadProgressTracker.mediaId

            // Only update the view registered for the active path
            // whose tag still matches that path
            val ref = if (activePath != null) adapter.progressViews[activePath] else null
            val view = ref?.get()
            // A recycled view may now be bound to other media, so a matching tag keeps progress
            // off the wrong item.
            if (activePath != null && view != null && view.tag == activePath) {
                view.setProgress(DownloadProgressTracker.progress)
            }
        }
    }
}

/** The base fragment's entry: keep the grid's download pies in step with the sync's progress. */
suspend fun trackDownloadProgress(fragment: ViewableMediaAlbumBaseFragment) = TrackDownloadProgressCoroutine(fragment).run()
