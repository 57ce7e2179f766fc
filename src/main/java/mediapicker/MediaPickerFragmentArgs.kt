/*
 * Holds the picker's navigation arguments, an array of media items and a photo id, and rebuilds
 * them from a Bundle. Both keys are required and must be non-null.
 */
package mediapicker

import android.os.Bundle
import androidx.navigation.NavArgs
import master.app.photo.vault.modules.media.picker.LocalMediaData

data class MediaPickerFragmentArgs(
        val data: Array<LocalMediaData>,
        val photoId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MediaPickerFragmentArgs {
            // The class loader is set before reading so the parcelable LocalMediaData entries can
            // be unmarshalled.
            bundle.classLoader = MediaPickerFragmentArgs::class.java.classLoader
            val __data : Array<LocalMediaData>
            if (bundle.containsKey("data")) {
                // Each parcelable is cast to LocalMediaData, so an element of another type throws
                // ClassCastException. A missing key or a null array throws
                // IllegalArgumentException.
                __data = bundle.getParcelableArray("data")?.map { it as LocalMediaData }
                        ?.toTypedArray() ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            val __photoId : String?
            if (bundle.containsKey("photoId")) {
                __photoId = bundle.getString("photoId")
                if (__photoId == null) {
                    throw IllegalArgumentException("Argument \"photoId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"photoId\" is missing and does not have an android:defaultValue")
            }
            return MediaPickerFragmentArgs(__data, __photoId)
        }
    }
}
