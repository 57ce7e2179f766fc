package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName as b_2

/**
 * mediaList defaults to a new empty mutable list for each instance, so entries can be appended
 * later.
 */
data class MediaSync(
    @field:b_2("device_id") val deviceId: String,
    @field:b_2("uuid") val uuid: String,
    @field:b_2("media_list") val mediaList: MutableList<MediaSubInfoBean> = mutableListOf()
)
