/*
 * Two volatile fields hold the values; the flow only announces that they changed.
 */
package sync

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Progress of the original being downloaded by the media sync: the media id and a fraction from
 * 0 to 1. Every change is signalled on flow; readers take mediaId and progress from here.
 */
object DownloadProgress {
    @JvmField
    @Volatile
    var mediaId: String? = null

    @JvmField
    @Volatile
    var progress: Float = 0f

    @JvmField
    val flow = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
