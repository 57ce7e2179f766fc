package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName as b_2

/**
 * The deletion flag's annotation key here is "deleted", unlike "deleted_status" in
 * MediaSubInfoBean. Every property is non-null.
 */
data class MediaBean(
    @field:b_2("media_id") val mediaId: String,
    @field:b_2("media_name") val mediaName: String,
    @field:b_2("folder_id") val folderId: String,
    @field:b_2("media_size") val mediaSize: Long,
    @field:b_2("media_category") val mediaCategory: String,
    @field:b_2("media_created_timestamp") val mediaCreatedTimestamp: Long,
    @field:b_2("deleted") val deletedStatus: Int,
    @field:b_2("md5") val md5: String,
    @field:b_2("data") val data: String
)
