/*
 * Shows one video album and navigates from it to the media picker, the player and the folder
 * settings screen. Opening a video stores the tapped thumbnail's transition name, passes the media
 * and that name to the player, and sends the thumbnail as a shared element. Once a video has been
 * opened, the stored name is non-null, and that is what shouldPostponeEnterTransition reports.
 * Failures on the player and settings routes are caught and ignored, so the user simply stays on
 * the list.
 */
package master.app.photo.vault.modules.video;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;
import androidx.navigation.fragment.NavHostFragment;

import album.tasks.MediaViewHolder;
import album.tasks.ViewableMediaAlbumBaseFragment;

import java.io.Serializable;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import master.app.photo.vault.database.Media;

import mediapicker.MediaPickerArguments;

public final class VideoListFragment extends ViewableMediaAlbumBaseFragment {
    /**
     * Null until a video is opened; after that it holds that thumbnail's transition name, and
     * nothing in this class clears it.
     */
    public String transitionName;

    @Override
    public boolean shouldPostponeEnterTransition() {
        return this.transitionName != null;
    }

    @Override
    public void setupAlbumContent() {
    }

    @Override
    public void onAddMediaClicked() {
        Bundle bundle = new Bundle();
        // The picker targets this album's folder id, taken from the navigation arguments.
        bundle.putParcelable("data", new MediaPickerArguments(getArgs().folderId, 1));
        NavController navController = NavHostFragment.findNavController(this);
        navController.navigate(master.app.photo.vault.calculator.R.id.action_videoListFragment_to_navi_media_picker, bundle, null, null);
    }

    @Override
    public void openVideo(MediaViewHolder mediaViewHolder, int position, Media media) {
        try {
            this.transitionName = mediaViewHolder.binding.image.getTransitionName();
            String currentTransitionName = this.transitionName;
            FragmentNavigator.Extras extras = FragmentNavigatorExtrasKt.FragmentNavigatorExtras(new Pair<>(mediaViewHolder.binding.image, mediaViewHolder.binding.image.getTransitionName()));
            NavController navController = NavHostFragment.findNavController(this);
            Bundle bundle = new Bundle();
            // Media.class is fixed, so the same branch is chosen on every call. If Media were
            // neither Parcelable nor Serializable, the exception would be caught below and no
            // player would open.
            if (Parcelable.class.isAssignableFrom(Media.class)) {
                bundle.putParcelable("videoMedia", media);
            } else if (Serializable.class.isAssignableFrom(Media.class)) {
                bundle.putSerializable("videoMedia", (Serializable) (Object) media);
            } else {
                throw new UnsupportedOperationException(Intrinsics.stringPlus(Media.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            }
            // The player applies this name to its preview image, which pairs it with the shared
            // element passed in the extras.
            bundle.putString("transitionName", currentTransitionName);
            // If navigation throws, for example because the current destination has no such
            // action, the catch below swallows it and the list stays on screen.
            navController.navigate(master.app.photo.vault.calculator.R.id.action_videoListFragment_to_videoPlayerFragment, bundle, null, extras);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAlbumUpdated() {
    }

    @Override
    public void openFolderSettings() {
        try {
            String folderId = getArgs().folderId;
            NavController navController = NavHostFragment.findNavController(this);
            Bundle bundle = new Bundle();
            // The settings screen receives only the folder id, under the key folderId.
            bundle.putString("folderId", folderId);
            navController.navigate(master.app.photo.vault.calculator.R.id.action_videoListFragment_to_videoFolderSettingFragment, bundle, null, null);
        } catch (Exception ignored) {
        }
    }
}
