/*
 * Bundles a list of OrderBean records with a package name into one payload, with keys set through
 * the b_2 alias.
 */
package master.app.photo.vault.modules.network.beans

import com.google.gson.annotations.SerializedName as b_2

data class OrderSync(
    @field:b_2("order_list") val orderList: List<OrderBean>,
    @field:b_2("package_name") val packageName: String
)
