/*
 * One folder record in the server's JSON shape, with keys mapped by SerializedName. It is used
 * both in fetch replies and in FolderSync uploads, and folderCoverMediaId is its only nullable
 * field.
 */
package master.app.photo.vault.modules.network

import com.google.gson.annotations.SerializedName

data class FolderBean(
    @field:SerializedName("folder_id") val folderId: String,
    @field:SerializedName("folder_name") val folderName: String,
    @field:SerializedName("folder_category") val folderCategory: String,
    @field:SerializedName("folder_created_timestamp") val folderCreatedTimestamp: Long,
    @field:SerializedName("deleted") val deleted: Boolean,
    @field:SerializedName("cover_type") val coverType: Int,
    @field:SerializedName("folder_cover_media_id") val folderCoverMediaId: String? = null
)
