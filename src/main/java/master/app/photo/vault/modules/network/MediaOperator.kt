/*
 * Identifies one media item by device id and media id, along with the device name; every field is
 * nullable.
 */
package master.app.photo.vault.modules.network

import com.google.gson.annotations.SerializedName

data class MediaOperator(
    @field:SerializedName("device_id") val deviceId: String?,
    @field:SerializedName("media_id") val mediaId: String?,
    @field:SerializedName("device_name") val deviceName: String?,
)
