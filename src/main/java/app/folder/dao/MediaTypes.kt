/*
 * Checks media categories and picks the backup upload list from the ACCEPT_VIDEO preference;
 * updateMedia flags an edited row for the next sync.
 */
package app.folder.dao

import app.fingerprint.boolPrefs
import app.startup.PreferenceKeys
import master.app.photo.vault.database.Media

/** The media categories, and the media that a backup still has to upload. */
object MediaTypes {
    @JvmStatic
    fun isVideo(media: Media): Boolean = media.mediaCategory == Media.MEDIA_TYPE_VIDEO

    /**
     * Rows not uploaded yet and not deleted: every category when videos are accepted, photos only
     * otherwise (the DAO's getNotUploadedMedia and getNotUploadedPhotos queries).
     */
    suspend fun getMediaToUpload(): List<Media> {
        val mediaDao = VaultDatabaseHolder.instance.mediaDao
        // The preference defaults to false, so while it has never been set only photos are
        // uploaded.
        return if (boolPrefs(PreferenceKeys.ACCEPT_VIDEO, false)) mediaDao.getNotUploadedMedia() else mediaDao.getNotUploadedPhotos()
    }
}

/** Saves a changed media row and marks it dirty, so a backup pushes the change. */
suspend fun updateMedia(media: Media) {
    // Set before the write, so the stored row carries the flag.
    media.dirty = true
    VaultDatabaseHolder.instance.mediaDao.updateMedia(media)
}
