/*
 * Gson target for a create-media reply carrying a status code, a message, and the used and maximum
 * capacity as Int values.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName

data class CreateMediaResponse(@SerializedName("code") val code:Int,
                               @SerializedName("message") val message:String,
                               @SerializedName("used_capacity") val usedCapacity:Int,
                               @SerializedName("max_capacity") val maxCapacity:Int)
