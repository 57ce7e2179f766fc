/*
 * Device record exchanged as JSON through its @SerializedName keys.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers must pass only deviceId and deviceName; the other arguments default to null,
 * "----" and 0.
 */
data class Device(@SerializedName("device_id")val deviceId: String,
                  @SerializedName("device_name")val deviceName: String,
                  @SerializedName("account")val account: String?=null,
                  @SerializedName("pin_code")val pinCode: String = "----",
                  @SerializedName("media_count")val mediaCount :Int = 0)
