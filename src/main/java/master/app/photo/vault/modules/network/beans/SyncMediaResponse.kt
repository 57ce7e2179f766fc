/*
 * Gson model of a media sync reply: status code, message, the returned media entries and the ids
 * of deleted media.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName

data class SyncMediaResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("media_list")
    val mediaList: List<MediaBean>,
    @SerializedName("deleted_media_id_list")
    val deletedMediaIdList: List<String>,
)
