/*
 * Holds one vault media record, a photo or a video, with its folder, size, timestamps and its
 * delete, upload and download states, and passes it between Android components as a Parcelable.
 * writeToParcel and MediaCreator.createFromParcel must write and read the seventeen values in the
 * same order and with the same types, so any new field has to go into both at the same position.
 * The localPath and thumbnailPath getters ask MediaFiles for files keyed by mediaId and return
 * their absolute paths. Equality compares mediaId, folderId and deletedStatus, while the hash uses
 * mediaId alone.
 */
package master.app.photo.vault.database

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import extensions.isVideo
import storage.MediaFiles

@Keep
data class Media(
    var mediaId: String,
    var mediaName: String?,
    /* 所属专辑 */
    var folderId: String,
    var mediaSize: Long,
    /* one of Media.MEDIA_TYPE_PHOTO or Media.MEDIA_TYPE_VIDEO */
    var mediaCategory: String,
    /* 创建时间，数据库的存储时间 */
    var mediaCreatedTimestamp: Long,
    var deletedStatus: Int = DELETE_STATUS_NOT,
    var md5: String,
    var remoteURL: String? = null,
    var thumbnailRemoteURL: String? = null,
    /* 相册tag */
    var bucketName: String?,
    /* 宽高比 */
    var ratio: Float,
    var duration: Long = 0,
    var mimeType: String?,
    var uploadStatus: Int = FILE_UPLOAD_STATUS_NOT_START,
    var downloadStatus: Int = FILE_DOWNLOAD_STATUS_NOT_START,
    var dirty: Boolean = false
) : Parcelable {

    companion object {
        const val MEDIA_TYPE_PHOTO = "photo"
        const val MEDIA_TYPE_VIDEO = "video"
        const val FILE_UPLOAD_STATUS_NOT_START = 0
        const val FILE_UPLOAD_STATUS_SYNC_FINISHED = 1
        const val FILE_UPLOAD_STATUS_ERROR = 2

        const val FILE_DOWNLOAD_STATUS_NOT_START = 0
        const val FILE_DOWNLOAD_STATUS_THUMBNAIL = 1
        const val FILE_DOWNLOAD_STATUS_ORIGIN = 2

        const val DELETE_STATUS_NOT = 0
        const val DELETE_STATUS_RECYCLE = 1
        const val DELETE_STATUS_REMOVED = 2

        @JvmField
        val CREATOR: Parcelable.Creator<Media> = MediaCreator
    }

    private object MediaCreator : Parcelable.Creator<Media> {
        /**
         * Rebuilds a Media in the order writeToParcel wrote it. The !! on mediaId, folderId,
         * mediaCategory and md5 throws a NullPointerException if a null string was written for any
         * of them. dirty comes back true for any nonzero int.
         */
        override fun createFromParcel(parcel: Parcel): Media {
            return Media(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        /**
         * The array starts filled with nulls, and the caller fills each slot.
         */
        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Chooses the video or the photo file based on the isVideo extension, then returns its
     * absolute path, or null when MediaFiles returns no file.
     */
    val localPath: String?
        get() = (if (this.isVideo()) {
            MediaFiles.getVideoFile(this.mediaId)
        } else {
            MediaFiles.getPhotoFile(this.mediaId)
        })?.absolutePath

    /**
     * The thumbnail comes from MediaFiles.getThumbnailFile keyed by mediaId, whatever the
     * category. The path is null when no file is returned.
     */
    val thumbnailPath: String?
        get() = (if (this.mediaCategory == MEDIA_TYPE_PHOTO) {
            MediaFiles.getThumbnailFile(this.mediaId)
        } else {
            MediaFiles.getThumbnailFile(this.mediaId)
        })?.absolutePath

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two records are equal only when id, folder and delete status all match. So the same media in
     * the recycle bin (deletedStatus 1) and in its live state (0) compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is Media) {
            false
        } else {
            other.mediaId == this.mediaId && other.folderId == this.folderId && other.deletedStatus == this.deletedStatus
        }
    }

    /**
     * Hashing mediaId alone stays consistent with equals, because equal records always share a
     * mediaId. Changing mediaId while the object is held in a hash set or used as a map key breaks
     * lookups.
     */
    override fun hashCode(): Int {
        return mediaId.hashCode()
    }

    /**
     * True only after the full original has been downloaded. A thumbnail-only download (status 1)
     * returns false.
     */
    fun isOriginFileDownloaded(): Boolean {
        return this.downloadStatus == FILE_DOWNLOAD_STATUS_ORIGIN
    }

    /**
     * The write order here must match the read order in createFromParcel. dirty is stored as 1 or
     * 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaId)
        parcel.writeString(mediaName)
        parcel.writeString(folderId)
        parcel.writeLong(mediaSize)
        parcel.writeString(mediaCategory)
        parcel.writeLong(mediaCreatedTimestamp)
        parcel.writeInt(deletedStatus)
        parcel.writeString(md5)
        parcel.writeString(remoteURL)
        parcel.writeString(thumbnailRemoteURL)
        parcel.writeString(bucketName)
        parcel.writeFloat(ratio)
        parcel.writeLong(duration)
        parcel.writeString(mimeType)
        parcel.writeInt(uploadStatus)
        parcel.writeInt(downloadStatus)
        parcel.writeInt(if (dirty) 1 else 0)
    }
}
