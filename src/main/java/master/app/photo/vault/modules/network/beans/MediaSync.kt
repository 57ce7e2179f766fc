/*
 * Groups MediaSubInfoBean entries under a device id and a uuid to form one sync payload.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName

/**
 * When this is built in Kotlin, mediaList starts as an empty mutable list that callers can append
 * to.
 */
data class MediaSync(
    @field:SerializedName("device_id") val deviceId: String,
    @field:SerializedName("uuid") val uuid: String,
    @field:SerializedName("media_list") val mediaList: MutableList<MediaSubInfoBean> = mutableListOf()
)
