/*
 * Adds up the active media across the given folders on the IO dispatcher. It then saves the total
 * with AdStorage under a key chosen by the fragment's media type.
 */
package mediafolder

import storage.AdStorage
import app.folder.dao.FolderWithMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.startup.VaultDataStores
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class RecordTotalMediaCountCoroutine(
    private val fragment: MediaBaseFolderFragment,
    private val data: List<FolderWithMedia>
) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: MediaBaseFolderFragment, data: List<FolderWithMedia>, unused: Continuation<*>?) : this(fragment, data)

    /**
     * Lets the class be launched as a coroutine block; the scope argument is ignored and the call
     * goes to the plain invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        val count = withContext(Dispatchers.IO) {
            data.sumOf { it.activeMedia.size }
        }
        // Any media type other than "photo" is stored as the video count.
        if (fragment.mediaType == "photo") {
            AdStorage.save(VaultDataStores.appContext!!, "photo_count" to count)
        } else {
            AdStorage.save(VaultDataStores.appContext!!, "video_count" to count)
        }
    }
}
