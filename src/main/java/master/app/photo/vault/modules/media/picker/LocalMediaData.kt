/*
 * Describes one media item from the picker and carries it between components as a Parcelable. Two
 * instances with the same id are equal whatever their other fields, so sets and maps keep only one
 * of them. writeToParcel and CREATOR must read and write the same fields in the same order, or
 * every later value shifts.
 */
package master.app.photo.vault.modules.media.picker

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LocalMediaData(
    val id: Long,
    val name: String?,
    val bucketName: String?,
    var width: Int = 0,
    var height: Int = 0,
    val duration: Long = 0,
    val isVideo: Boolean = false,
    val mimeType: String?,
    val cameraUri: Uri? = null
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun equals(other: Any?): Boolean {
        return if (other is LocalMediaData) id == other.id else false
    }

    override fun hashCode(): Int {
        // Keeps only the low 32 bits of the id, so ids 1 and 4294967297 both hash to 1; equals
        // still compares the full ids.
        return id.toInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(bucketName)
        out.writeInt(width)
        out.writeInt(height)
        out.writeLong(duration)
        // The flag is written as the int 1 or 0, and the reader treats any non-zero value as true.
        out.writeInt(if (isVideo) 1 else 0)
        out.writeString(mimeType)
        out.writeParcelable(cameraUri, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalMediaData> = object : Parcelable.Creator<LocalMediaData> {
            override fun createFromParcel(parcel: Parcel) = LocalMediaData(
                parcel.readLong(), parcel.readString(), parcel.readString(),
                parcel.readInt(), parcel.readInt(), parcel.readLong(),
                parcel.readInt() != 0, parcel.readString(),
                parcel.readParcelable(LocalMediaData::class.java.classLoader)
            )
            override fun newArray(size: Int): Array<LocalMediaData?> = arrayOfNulls(size)
        }
    }
}
