/*
 * Request body that sends a device's folders, tagged with a device id and uuid; folderList starts
 * empty and is mutable so it can be filled.
 */
package master.app.photo.vault.modules.network

import com.google.gson.annotations.SerializedName

data class FolderSync(
    @field:SerializedName("device_id") val deviceId: String,
    @field:SerializedName("uuid") val uuid: String,
    @field:SerializedName("folder_list") val folderList: MutableList<FolderBean> = mutableListOf()
)
