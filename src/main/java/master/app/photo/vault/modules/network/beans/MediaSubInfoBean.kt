package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only the id, folder and deletion status, a subset of MediaBean's fields.
 */
data class MediaSubInfoBean(
    @field:b_2("media_id") val mediaId: String,
    @field:b_2("folder_id") val folderId: String,
    @field:b_2("deleted_status") val deletedStatus: Int
)
