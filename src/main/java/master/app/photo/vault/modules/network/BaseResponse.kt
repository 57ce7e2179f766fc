package master.app.photo.vault.modules.network

import com.google.gson.annotations.SerializedName as b_2

data class BaseResponse(
    @field:b_2("code") val code: Int,
    @field:b_2("message") val message: String) {
    /**
     * Only code 0 counts as success. The message plays no part.
     */
    val success: Boolean
        get() = code == 0
}
