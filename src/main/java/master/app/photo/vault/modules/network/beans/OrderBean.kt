/*
 * Holds one purchase record with its product id, purchase token and order type; b_2 is an import
 * alias of Gson's SerializedName.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName as b_2

data class OrderBean(
    @field:b_2("product_id") val productId: String,
    @field:b_2("purchase_token") val purchaseToken: String,
    @field:b_2("order_type") val orderType: String
)
