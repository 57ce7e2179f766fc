/*
 * Gson model of an upload reply: status code and message, maximum and used capacity as integers,
 * and the uploaded file's url and md5 string.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName

data class UploadMediaResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("max_capacity")
    val maxCapacity: Int,
    @SerializedName("used_capacity")
    val usedCapacity: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("md5")
    val md5: String,
)
