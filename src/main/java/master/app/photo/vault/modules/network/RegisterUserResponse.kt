/*
 * Gson target for the register-user reply: a status code, message, token and a nested
 * MembershipResponse.
 */
package master.app.photo.vault.modules.network

import com.google.gson.annotations.SerializedName

data class RegisterUserResponse(@SerializedName("code") val code:Int, @SerializedName("message") val message:String,
                                @SerializedName("token") val token:String, @SerializedName("membership") val membership:MembershipResponse)
