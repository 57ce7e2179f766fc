/*
 * Gson model of an SKU list reply, holding a status code, a message and the sku_list entries.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName

data class SkuResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("sku_list")
    val skuList: List<Sku>,
)
