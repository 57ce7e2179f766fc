/*
 * Carries an album's identity and display details between screens as an immutable Parcelable
 * value. folderId and folderCategory must be non-null, while the other strings may be null.
 * writeToParcel and ArgumentsCreator.createFromParcel use the same field order, and equals,
 * hashCode and toString cover all eight fields.
 */
package album.tasks;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

/**
 * A parcelable data class containing information needed to display and populate an album screen.
 *
 * This class holds the details about an album: the folder's ID, category, name, media count,
 * and associated cover/thumbnail paths. It also includes an optional transition name.
 *
 * @property folderId The identifier of the folder.
 * @property folderCategory The category of the folder.
 * @property folderName The display name of the folder.
 * @property folderMediaCount The number of media items in the folder.
 * @property transitionName An optional transition name.
 * @property folderCoverPath The path of the folder's cover image.
 * @property folderThumbnailPath The path of the folder's thumbnail.
 * @property remoteThumbnailPath The remote path of the folder's thumbnail.
 */
public final class ViewableMediaAlbumArguments implements Parcelable {
    public final String folderId;
    public final String folderCategory;
    public final String folderName;
    /**
     * Stored as given; no range is enforced on the count.
     */
    public final int folderMediaCount;
    public final String transitionName;
    public final String folderCoverPath;
    public final String folderThumbnailPath;
    public final String remoteThumbnailPath;
    /**
     * Rebuilds instances from a parcel by reading the fields in the order writeToParcel writes
     * them.
     */
    public final static Parcelable.Creator<ViewableMediaAlbumArguments> CREATOR = new ArgumentsCreator();

    public ViewableMediaAlbumArguments(String folderId,
                                       String folderCategory,
                                       String folderName,
                                       int folderMediaCount,
                                       String transitionName,
                                       String folderCoverPath,
                                       String folderThumbnailPath,
                                       String remoteThumbnailPath) {
        // Only these two parameters are checked; a null in either throws at once, before any field
        // is set.
        Intrinsics.checkNotNullParameter(folderId, "folderId");
        Intrinsics.checkNotNullParameter(folderCategory, "folderCategory");
        this.folderId = folderId;
        this.folderCategory = folderCategory;
        this.folderName = folderName;
        this.folderMediaCount = folderMediaCount;
        this.transitionName = transitionName;
        this.folderCoverPath = folderCoverPath;
        this.folderThumbnailPath = folderThumbnailPath;
        this.remoteThumbnailPath = remoteThumbnailPath;
    }

    // The last four values and the mask are ignored; those fields are left null.
    public ViewableMediaAlbumArguments(String folderId,
                                       String folderCategory,
                                       String folderName,
                                       int folderMediaCount,
                                       String transitionName,
                                       String folderCoverPath,
                                       String folderThumbnailPath,
                                       String remoteThumbnailPath,
                                       int mask) {
        // Example: passing transitionName photo_3 here gives an instance whose transitionName is
        // null, equal to one built with the first constructor and four nulls.
        this(folderId, folderCategory, folderName, folderMediaCount, null, null, null, null);
    }

    public int describeContents() {
        // Nothing such as a file descriptor is written, so no content flags are reported.
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ViewableMediaAlbumArguments)) {
            return false;
        } else {
            ViewableMediaAlbumArguments arguments = (ViewableMediaAlbumArguments)other;
            // Fields are compared in declaration order, stopping at the first difference; areEqual
            // treats two nulls as equal.
            if (!Intrinsics.areEqual(this.folderId, arguments.folderId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.folderCategory, arguments.folderCategory)) {
                return false;
            } else if (!Intrinsics.areEqual(this.folderName, arguments.folderName)) {
                return false;
            } else if (this.folderMediaCount != arguments.folderMediaCount) {
                return false;
            } else if (!Intrinsics.areEqual(this.transitionName, arguments.transitionName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.folderCoverPath, arguments.folderCoverPath)) {
                return false;
            } else if (!Intrinsics.areEqual(this.folderThumbnailPath, arguments.folderThumbnailPath)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.remoteThumbnailPath, arguments.remoteThumbnailPath);
            }
        }
    }

    public int hashCode() {
        // Folds the eight fields in declaration order with a multiplier of 31, and null strings
        // contribute 0. folderId and folderCategory are dereferenced directly because the
        // constructor already ensured they are non-null.
        int result = this.folderId.hashCode() * 31;
        result = (result + this.folderCategory.hashCode()) * 31;
        // folderMediaCount is added as its raw int value, between folderName and transitionName.
        result = ((result + (this.folderName == null ? 0 : this.folderName.hashCode())) * 31 + this.folderMediaCount) * 31;
        result = (result + (this.transitionName == null ? 0 : this.transitionName.hashCode())) * 31;
        result = (result + (this.folderCoverPath == null ? 0 : this.folderCoverPath.hashCode())) * 31;
        result = (result + (this.folderThumbnailPath == null ? 0 : this.folderThumbnailPath.hashCode())) * 31;
        // Intermediate products may overflow and wrap around, as is normal for int hash
        // arithmetic.
        return result + (this.remoteThumbnailPath == null ? 0 : this.remoteThumbnailPath.hashCode());
    }

    public String toString() {
        // Produces a string such as ViewableMediaAlbumArguments(folderId=a1, folderCategory=c,
        // folderName=null, folderMediaCount=3, ...), in which null fields print as null.
        StringBuilder builder = new StringBuilder("ViewableMediaAlbumArguments(folderId=");
        builder.append(this.folderId);
        builder.append(", folderCategory=");
        builder.append(this.folderCategory);
        builder.append(", folderName=");
        builder.append(this.folderName);
        builder.append(", folderMediaCount=");
        builder.append(this.folderMediaCount);
        builder.append(", transitionName=");
        builder.append(this.transitionName);
        builder.append(", folderCoverPath=");
        builder.append(this.folderCoverPath);
        builder.append(", folderThumbnailPath=");
        builder.append(this.folderThumbnailPath);
        builder.append(", remoteThumbnailPath=");
        builder.append(this.remoteThumbnailPath);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Writes the fields in declaration order and ignores flags; any change to this order must be
     * mirrored in ArgumentsCreator.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.folderId);
        out.writeString(this.folderCategory);
        out.writeString(this.folderName);
        out.writeInt(this.folderMediaCount);
        out.writeString(this.transitionName);
        out.writeString(this.folderCoverPath);
        out.writeString(this.folderThumbnailPath);
        out.writeString(this.remoteThumbnailPath);
    }
}

/**
 * A Parcelable.Creator implementation for ViewableMediaAlbumArguments.
 */
final class ArgumentsCreator implements Parcelable.Creator<ViewableMediaAlbumArguments> {
    /**
     * Reads the eight values in the order writeToParcel wrote them; Java evaluates arguments left
     * to right, which keeps that order. A parcel carrying a null folderId or folderCategory makes
     * the constructor throw.
     */
    public ViewableMediaAlbumArguments createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new ViewableMediaAlbumArguments(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString());
    }

    /**
     * Returns an array of the requested length filled with nulls, as Parcelable.Creator requires.
     */
    public ViewableMediaAlbumArguments[] newArray(int size) {
        return new ViewableMediaAlbumArguments[size];
    }
}
