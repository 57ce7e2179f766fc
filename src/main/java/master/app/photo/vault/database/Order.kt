/*
 * Stores one in-app purchase record, with its token, order id, sku, type, time and the
 * acknowledged, consumed and synced flags, and passes it between Android components as a
 * Parcelable. writeToParcel and OrderCreator.createFromParcel must agree on field order and types,
 * so a new field has to go into both at the same position.
 */
package master.app.photo.vault.database

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Order(
    var purchaseToken: String,
    var orderId: String? = null,
    var sku: String,
    var orderType: String,
    var purchaseTime: Long,
    var isAcknowledged: Boolean,
    var isConsumed: Boolean,
    var isSynced: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = OrderCreator
    }

    private object OrderCreator : Parcelable.Creator<Order> {
        /**
         * Reads the values back in write order. A null purchaseToken, sku or orderType throws at
         * the !!, and each flag is true for any nonzero int.
         */
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * orderId may be written as null. The three booleans follow purchaseTime as 1 or 0, in the
     * order createFromParcel reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(purchaseToken)
        parcel.writeString(orderId)
        parcel.writeString(sku)
        parcel.writeString(orderType)
        parcel.writeLong(purchaseTime)
        parcel.writeInt(if (isAcknowledged) 1 else 0)
        parcel.writeInt(if (isConsumed) 1 else 0)
        parcel.writeInt(if (isSynced) 1 else 0)
    }
}
