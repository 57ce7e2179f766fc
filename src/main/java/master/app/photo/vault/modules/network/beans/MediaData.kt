/*
 * Holds a media item's location and playback details, mapped from snake_case JSON keys.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName

/**
 * The URL, bucket and MIME fields are nullable, so keys that are absent stay null; ratio and
 * duration are primitives.
 */
data class MediaData(
    @field:SerializedName("remote_url") val remoteURL: String?,
    @field:SerializedName("thumbnail_remote_url") val thumbnailRemoteURL: String?,
    @field:SerializedName("bucket_name") val bucketName: String?,
    @field:SerializedName("ratio") val ratio: Float,
    @field:SerializedName("duration") val duration: Long,
    @field:SerializedName("mime_type") val mimeType: String?
)
