/*
 * Declares the media reads and writes, including filtered lists such as unsynced, deleted and
 * not-uploaded rows.
 */
package app.folder.dao

import androidx.lifecycle.LiveData
import master.app.photo.vault.database.Media

/**
 * Media storage. observeMediaInFolder returns LiveData for one folderId; the other methods suspend.
 */
interface MediaDao {
    suspend fun insertMedia(media: Media)

    suspend fun updateMedia(media: Media)

    suspend fun deleteMedia(media: Media)

    /**
     * The result is nullable, so a caller has to handle null as well as zero.
     */
    suspend fun getMediaCount(): Int?

    fun observeMediaInFolder(folderId: String): LiveData<List<Media>>

    suspend fun getAllMediaRows(): List<Media>

    suspend fun getUnsyncedMedia(): List<Media>

    suspend fun getMediaToDownload(): List<Media>

    suspend fun getDeletedMedia(): List<Media>

    suspend fun getNotUploadedMedia(): List<Media>

    suspend fun getNotUploadedPhotos(): List<Media>
}
