/*
 * Holds one media record for Gson mapping: each @field:SerializedName sets the snake_case JSON key
 * on the backing field, which is what Gson reads and writes.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName

/**
 * The property deletedStatus maps to the JSON key "deleted", while MediaSubInfoBean maps its
 * deletedStatus to "deleted_status".
 */
data class MediaBean(
    @field:SerializedName("media_id") val mediaId: String,
    @field:SerializedName("media_name") val mediaName: String,
    @field:SerializedName("folder_id") val folderId: String,
    @field:SerializedName("media_size") val mediaSize: Long,
    @field:SerializedName("media_category") val mediaCategory: String,
    @field:SerializedName("media_created_timestamp") val mediaCreatedTimestamp: Long,
    @field:SerializedName("deleted") val deletedStatus: Int,
    @field:SerializedName("md5") val md5: String,
    @field:SerializedName("data") val data: String
)
