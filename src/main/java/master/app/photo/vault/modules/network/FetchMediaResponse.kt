package master.app.photo.vault.modules.network

import com.google.gson.annotations.SerializedName as b_2
import master.app.photo.vault.modules.network.beans.MediaBean

/**
 * Deleted media arrive as MediaOperator entries, whose fields may all be null.
 */
data class FetchMediaResponse(
    @field:b_2("code") val code: Int,
    @field:b_2("message") val message: String,
    @field:b_2("media_list") val mediaList: List<MediaBean>,
    @field:b_2("deleted_media_list") val deletedMediaList: List<MediaOperator>
)
