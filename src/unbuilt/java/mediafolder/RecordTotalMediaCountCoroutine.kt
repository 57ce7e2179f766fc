package mediafolder

import analytics.AdStorage
import app.folder.dao.FolderWithMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.startup.VaultDataStores

internal class RecordTotalMediaCountCoroutine(
    private val fragment: MediaBaseFolderFragment,
    private val data: List<FolderWithMedia>
) {
    suspend fun invoke() {
        // Counts only activeMedia across all folders. An empty list logs a count of 0.
        val count = withContext(Dispatchers.IO) {
            data.sumOf { it.activeMedia.size }
        }
        // Any media type other than "photo" is logged as video_count.
        if (fragment.mediaType == "photo") {
            AdStorage.logEvent(VaultDataStores.appContext!!, "photo_count" to count)
        } else {
            AdStorage.logEvent(VaultDataStores.appContext!!, "video_count" to count)
        }
    }
}
