package master.app.photo.vault.modules.network

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so readers must handle a missing id or name.
 */
data class MediaOperator(
    @field:b_2("device_id") val deviceId: String?,
    @field:b_2("media_id") val mediaId: String?,
    @field:b_2("device_name") val deviceName: String?,
)
