/*
 * Typed navigation argument for the folder settings screen, carrying the id of the folder to show.
 * fromBundle rebuilds it from the destination Bundle and throws IllegalArgumentException when the
 * id is missing or null, so every instance built that way holds a non-null id. Equality, hashing
 * and toString all use only that id.
 */
package mediafolder;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

public final class FolderSettingFragmentArgs implements NavArgs {
    public final String folderId;

    public static final FolderSettingFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read so the Bundle can unpack its contents.
        bundle.setClassLoader(FolderSettingFragmentArgs.class.getClassLoader());

        String folderId;
        // An absent key and a key mapped to null are told apart, each with its own message.
        if (!bundle.containsKey("folderId")) {
            throw new IllegalArgumentException("Required argument \"folderId\" is missing and does not have an android:defaultValue");
        } else {
            folderId = bundle.getString("folderId");

            if (folderId == null) {
                throw new IllegalArgumentException("Argument \"folderId\" is marked as non-null but was passed a null value.");
            } else {
                return new FolderSettingFragmentArgs(folderId);
            }
        }
    }

    /**
     * Direct callers must pass a non-null id, because hashCode dereferences it.
     */
    public FolderSettingFragmentArgs(String folderId) {
        this.folderId = folderId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;

        } else if (!(other instanceof FolderSettingFragmentArgs)) {
            return false;

        } else {
            FolderSettingFragmentArgs otherArgs = (FolderSettingFragmentArgs) other;

            // Objects.equals compares the two ids by string value.
            if (!Objects.equals(this.folderId, otherArgs.folderId)) {
                return false;

            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return this.folderId.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("FolderSettingFragmentArgs(folderId=");

        builder.append(this.folderId);

        builder.append(')');

        return builder.toString();
    }
}
