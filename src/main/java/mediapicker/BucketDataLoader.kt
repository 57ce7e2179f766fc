/*
 * Loads the device's images or videos from MediaStore on the IO dispatcher, groups them by bucket
 * id and hands the groups to the fragment's adapter. The class is itself a suspend function of
 * CoroutineScope, so invoke just runs load. load picks a column projection, then queries and
 * groups off the main thread. After that it clears and refills the adapter's bucketData and
 * bucketOrder and notifies the adapter.
 */
package mediapicker

import android.provider.MediaStore
import logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import master.app.photo.vault.modules.media.picker.LocalMediaData
import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment
import kotlin.coroutines.Continuation

internal class BucketDataLoader(private val fragment: MediaPickerBucketFragment) : suspend (CoroutineScope) -> Unit {

    /**
     * Accepts and ignores a Continuation; only the fragment is kept.
     */
    constructor(fragment: MediaPickerBucketFragment, unused: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // Single selection adds DURATION as column 7. The row reading below touches index 7 only
        // in that same case, so the shorter projection is never read past its end.
        val projection = if (fragment.isSingleSelection) {
            arrayOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.BUCKET_ID,
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DURATION
            )
        } else {
            arrayOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.BUCKET_ID,
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.MIME_TYPE
            )
        }

        // Media grouped by bucket id
        val grouped: HashMap<Int, ArrayList<LocalMediaData>> = withContext(Dispatchers.IO) {
            val result = HashMap<Int, ArrayList<LocalMediaData>>()
            // Type 1 queries videos and any other value queries images, newest DATE_ADDED first. A
            // null cursor yields an empty map, which then empties the adapter.
            val cursor = fragment.requireContext().contentResolver.query(
                if ((fragment.args.value as MediaPickerArguments).type == 1)
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " desc"
            ) ?: return@withContext result
            cursor.use { c ->
                while (c.moveToNext()) {
                    val media = LocalMediaData(
                        c.getLong(0), c.getString(1), c.getString(2),
                        c.getInt(4), c.getInt(5),
                        if (fragment.isSingleSelection) c.getLong(7) else 0L,
                        fragment.isSingleSelection, c.getString(6)
                    )
                    AppLogger.log(TAG, "mimetype: ${media.mimeType}")
                    // Column 3 is BUCKET_ID. The first item of a bucket creates its list and later
                    // items append to it, so the query's newest-first order holds within each
                    // bucket.
                    val key = c.getInt(3)
                    val existing = result[key]
                    if (existing != null) existing.add(media)
                    else result[key] = arrayListOf(media)
                }
            }
            result
        }

        val adapter = fragment.getAdapter()
        adapter.bucketData.clear()
        adapter.bucketData.putAll(grouped)
        adapter.bucketOrder.clear()
        // Buckets are ordered by item count, largest first. With bucket 7 holding 3 items and
        // bucket 9 holding 5, the order is 9, 7.
        adapter.bucketOrder.addAll(ArrayList(grouped.keys).sortedByDescending { adapter.bucketData[it]?.size })
        adapter.notifyDataSetChanged()
    }

    companion object {
        private const val TAG = "MediaPickerBucketFragment"
    }
}
