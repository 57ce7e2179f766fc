package app.folder.dao

import androidx.lifecycle.LiveData
import master.app.photo.vault.database.Media

/**
 * Media storage. observeMediaInFolder returns LiveData for one folderId; the other methods suspend.
 */
interface MediaDao {
    suspend fun insertMedia(delegate: Media)

    suspend fun updateMedia(delegate: Media)

    suspend fun deleteMedia(delegate: Media)

    suspend fun getMediaCount(): Int?

    fun observeMediaInFolder(folderId: String): LiveData<List<Media>>

    suspend fun getSyncedMedia(): List<Media>

    suspend fun getUnsyncedMedia(): List<Media>

    suspend fun getAllMedia(): List<Media>

    suspend fun getDeletedMedia(): List<Media>

    suspend fun getImages(): List<Media>

    suspend fun getVideos(): List<Media>
}
