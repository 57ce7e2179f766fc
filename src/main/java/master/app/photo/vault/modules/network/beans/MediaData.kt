package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName as b_2

/**
 * All string fields are nullable, while ratio and duration are primitives that are never null.
 */
data class MediaData(
    @field:b_2("remote_url") val remoteURL: String?,
    @field:b_2("thumbnail_remote_url") val thumbnailRemoteURL: String?,
    @field:b_2("bucket_name") val bucketName: String?,
    @field:b_2("ratio") val ratio: Float,
    @field:b_2("duration") val duration: Long,
    @field:b_2("mime_type") val mimeType: String?
)
