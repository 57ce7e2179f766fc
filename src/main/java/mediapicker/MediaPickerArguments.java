/*
 * Parcelable value that holds a non-null photoId string and an int type, written to a Parcel in
 * that order. equals and hashCode compare both fields, and the nested creator rebuilds instances
 * from a Parcel.
 */
package mediapicker;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class MediaPickerArguments implements Parcelable {

    public static final class ArgumentsCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads must mirror writeToParcel: the string comes first, then the int. A null string
            // read back fails the constructor's non-null check.
            return new MediaPickerArguments(parcel.readString(), parcel.readInt());
        }

        @Override
        public Object[] newArray(int size) {
            return new MediaPickerArguments[size];
        }
    }

    /**
     * Android looks up this static field named CREATOR when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<MediaPickerArguments> CREATOR = new ArgumentsCreator();

    public final String photoId;
    public final int type;

    public MediaPickerArguments(String id, int type) {
        Intrinsics.checkNotNullParameter(id, "photoId");
        this.photoId = id;
        this.type = type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaPickerArguments)) {
            return false;
        }
        MediaPickerArguments mediaPickerArguments = (MediaPickerArguments) obj;
        return Intrinsics.areEqual(photoId, mediaPickerArguments.photoId) && type == mediaPickerArguments.type;
    }

    @Override
    public int hashCode() {
        // Example: photoId "a" (hash 97) with type 2 gives 97 * 31 + 2 = 3009.
        return photoId.hashCode() * 31 + type;
    }

    @Override
    public String toString() {
        return new StringBuilder("MediaPickerArguments(photoId=").append(photoId).append(", type=").append(type).append(')').toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(photoId);
        parcel.writeInt(type);
    }
}
