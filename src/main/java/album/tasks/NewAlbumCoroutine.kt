/*
 * Creates a folder with the given name through the album fragment, then moves the current
 * selection into it once creation returns.
 */
package album.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class NewAlbumCoroutine(private val album: ViewableMediaAlbumBaseFragment, private val name: String, unused: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val folder = album.createFolder(name)
        album.moveSelectedToFolder(folder)
    }
}
