/*
 * Gson model of a media fetch reply, carrying full MediaBean records plus deleted entries as
 * MediaOperator values that hold device and media ids rather than whole records.
 */
package master.app.photo.vault.modules.network

import com.google.gson.annotations.SerializedName
import master.app.photo.vault.modules.network.beans.MediaBean

data class FetchMediaResponse(
    @field:SerializedName("code") val code: Int,
    @field:SerializedName("message") val message: String,
    @field:SerializedName("media_list") val mediaList: List<MediaBean>,
    @field:SerializedName("deleted_media_list") val deletedMediaList: List<MediaOperator>
)
