/*
 * Maps a product id, price, second price and type from JSON; both prices stay strings, so no
 * numeric parsing happens here.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName as b_2

data class Sku(
    @field:b_2("sku_id") val skuId: String,
    @field:b_2("price") val price: String,
    @field:b_2("price_fake") val priceFake: String,
    @field:b_2("type") val type: String
)
