/*
 * Carries the id, folder and deleted status of one media item, a subset of the fields in
 * MediaBean.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName

data class MediaSubInfoBean(
    @field:SerializedName("media_id") val mediaId: String,
    @field:SerializedName("folder_id") val folderId: String,
    @field:SerializedName("deleted_status") val deletedStatus: Int
)
