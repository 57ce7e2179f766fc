/*
 * Holds the account membership that Gson reads from JSON, mapping each snake_case key to a Kotlin
 * property through @SerializedName.
 */
package master.app.photo.vault.modules.network

import com.google.gson.annotations.SerializedName

/**
 * Also read nested under the membership key of RegisterUserResponse.
 */
data class MembershipResponse(
    @SerializedName("code")
    val code:Int,
    @SerializedName("account_type")
    val accountType:String,
    @SerializedName("max_capacity")
    val maxCapacity:Int,
    @SerializedName("current_used")
    val currentUsed:Int,
    @SerializedName("accept_video")
    val acceptVideo:Boolean,
    @SerializedName("accept_photo_hd")
    val acceptPhotoHD:Boolean,
    @SerializedName("account_expire_time")
    val expireTime:Long
)
