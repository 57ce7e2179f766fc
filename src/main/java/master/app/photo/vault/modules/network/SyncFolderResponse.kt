/*
 * Gson target for a folder sync reply: FolderBean records plus the string ids of deleted folders.
 */
package master.app.photo.vault.modules.network

import com.google.gson.annotations.SerializedName

data class SyncFolderResponse(@SerializedName("code") val code:Int, @SerializedName("message") val message:String,
@SerializedName("folder_list")  val folderList:List<FolderBean>,
@SerializedName("deleted_folder_id_list") val deletedFolderIdList:List<String>)
