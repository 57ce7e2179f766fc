/*
 * Gson model of a user: the account string and the user type, read from the user_type key.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName

data class UserBean(
    @SerializedName("account")
    val account: String,
    @SerializedName("user_type")
    val userType: String
)
