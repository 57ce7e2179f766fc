/*
 * Navigation arguments for the video player: a non-null Media and a non-null transition name, read
 * from a Bundle by fromBundle and compared by value. fromBundle checks each key in turn and throws
 * on the first missing or null argument, so an instance it returns holds two non-null fields.
 */
package app.video.player;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import master.app.photo.vault.database.Media;

public final class VideoPlayerFragmentArgs implements NavArgs {
    public final master.app.photo.vault.database.Media videoMedia;
    public final String transitionName;

    public VideoPlayerFragmentArgs(Media videoMedia, String transitionName) {
        this.videoMedia = videoMedia;
        this.transitionName = transitionName;
    }

    public static final VideoPlayerFragmentArgs fromBundle(Bundle bundle) {
        // Setting the class loader lets the bundle unmarshal the Parcelable or Serializable Media
        // class.
        bundle.setClassLoader(VideoPlayerFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("videoMedia")) {
            throw new IllegalArgumentException("Required argument \"videoMedia\" is missing and does not have an android:defaultValue");
        } else {
            Media videoMedia;
            // This type check depends only on the Media class, not on the bundle, so it gives the
            // same answer on every call.
            if (!Parcelable.class.isAssignableFrom(Media.class) && !Serializable.class.isAssignableFrom(
                    Media.class)) {
                throw new UnsupportedOperationException(Media.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // Read with the untyped get and then cast, so a value of another type would throw
                // ClassCastException here.
                videoMedia = (Media) bundle.get("videoMedia");
                if (videoMedia == null) {
                    throw new IllegalArgumentException("Argument \"videoMedia\" is marked as non-null but was passed a null value.");
                } else if (!bundle.containsKey("transitionName")) {
                    throw new IllegalArgumentException("Required argument \"transitionName\" is missing and does not have an android:defaultValue");
                } else {
                    // A key that is present with a null value passes containsKey but fails this
                    // null check.
                    String transitionName = bundle.getString("transitionName");
                    if (transitionName == null) {
                        throw new IllegalArgumentException("Argument \"transitionName\" is marked as non-null but was passed a null value.");
                    } else {
                        return new VideoPlayerFragmentArgs(videoMedia,transitionName);
                    }
                }
            }
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (! (other instanceof VideoPlayerFragmentArgs)) {
            return false;
        } else {
            VideoPlayerFragmentArgs args = (VideoPlayerFragmentArgs)other;
            if (!Intrinsics.areEqual(videoMedia, args.videoMedia)) {
                return false;
            } else {
                return Intrinsics.areEqual(transitionName, args.transitionName);
            }
        }
    }

    public int hashCode() {
        // Both fields are dereferenced, so this expects them to be non-null, as fromBundle
        // guarantees. With hash codes 5 and 7 the result is 5 * 31 + 7 = 162.
        int result = videoMedia.hashCode();
        return result * 31 + transitionName.hashCode();
    }

    public String toString() {
        return "VideoPlayerFragmentArgs(videoMedia=" + videoMedia + ", transitionName=" + transitionName + ')';
    }
}
