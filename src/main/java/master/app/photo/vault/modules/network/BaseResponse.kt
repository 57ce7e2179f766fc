/*
 * Generic server reply parsed by Gson; success is true only when code is 0.
 */
package master.app.photo.vault.modules.network

import com.google.gson.annotations.SerializedName

data class BaseResponse(
    @field:SerializedName("code") val code: Int,
    @field:SerializedName("message") val message: String) {
    val success: Boolean
        get() = code == 0
}
