package master.app.photo.vault.modules.network

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each instance gets a fresh mutable list, so folders can be appended after construction.
 */
data class FolderSync(
    @field:b_2("device_id") val deviceId: String,
    @field:b_2("uuid") val uuid: String,
    @field:b_2("folder_list") val folderList: MutableList<FolderBean> = mutableListOf()
)
