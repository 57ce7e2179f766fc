package master.app.photo.vault.modules.network

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each entry carries its own deleted flag. Only folderCoverMediaId is nullable and defaults to
 * null.
 */
data class FolderBean(
    @field:b_2("folder_id") val folderId: String,
    @field:b_2("folder_name") val folderName: String,
    @field:b_2("folder_category") val folderCategory: String,
    @field:b_2("folder_created_timestamp") val folderCreatedTimestamp: Long,
    @field:b_2("deleted") val deleted: Boolean,
    @field:b_2("cover_type") val coverType: Int,
    @field:b_2("folder_cover_media_id") val folderCoverMediaId: String? = null
)
