/*
 * Gson model of a folder fetch reply, carrying full folder records plus a separate list holding
 * only the ids of deleted folders.
 */
package master.app.photo.vault.modules.network

import com.google.gson.annotations.SerializedName

data class FetchFolderResponse(
    @field:SerializedName("code") val code: Int,
    @field:SerializedName("message") val message: String,
    @field:SerializedName("folder_list") val folderList: List<FolderBean>,
    @field:SerializedName("deleted_folder_list") val deletedFolderList: List<String>
)
