package master.app.photo.vault.modules.network

import com.google.gson.annotations.SerializedName as b_2

/**
 * Deleted folders arrive as bare strings. Live folders arrive as full FolderBean entries.
 */
data class FetchFolderResponse(
    @field:b_2("code") val code: Int,
    @field:b_2("message") val message: String,
    @field:b_2("folder_list") val folderList: List<FolderBean>,
    @field:b_2("deleted_folder_list") val deletedFolderList: List<String>
)
