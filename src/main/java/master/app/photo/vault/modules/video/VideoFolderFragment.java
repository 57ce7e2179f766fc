/*
 * Lists video folders and routes the user to the video list or, through the add action, to the
 * media picker. Tapping an empty folder sends bare album arguments and clears the remembered
 * transition name and position. Tapping a non-empty folder records the tapped tile's transition
 * name and position, pairs its image view as a shared element, and passes the folder's
 * active-media count and cover thumbnail details. The bottom navigation is hidden on every route
 * away from this screen.
 */
package master.app.photo.vault.modules.video;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;
import androidx.navigation.fragment.NavHostFragment;

import app.ads.AdImpressionManager;

import album.tasks.ViewableMediaAlbumArguments;

import app.binding.SyncItemBinding;

import app.folder.dao.FolderWithMedia;

import kotlin.Pair;

import master.app.photo.vault.database.Media;

import mediafolder.FolderAdapter;
import mediafolder.MediaBaseFolderFragment;

import mediapicker.MediaPickerArguments;

public final class VideoFolderFragment extends MediaBaseFolderFragment {
    @Override
    public String getMediaType() {
        return "video";
    }

    @Override
    public String getTitle() {
        String title = getString(master.app.photo.vault.calculator.R.string.menu_video);
        return title;
    }

    @Override
    public void onFolderSelected(int position, SyncItemBinding syncItemBinding) {
        String coverThumbnailPath;
        // The position indexes the adapter's folder list directly, so it must match the list the
        // adapter is currently showing.
        FolderWithMedia folderWithMedia = getMediaFolderAdapter().folderList.get(position);
        String remoteUrl = null;
        if (folderWithMedia.getActiveMedia().isEmpty()) {
            Bundle bundle = new Bundle();
            // The count is 0 and the transition and thumbnail fields are null, so the list screen
            // is opened with no shared element and no cover to show.
            bundle.putParcelable("data", new ViewableMediaAlbumArguments(folderWithMedia.folder.folderId, "video", folderWithMedia.folder.folderName, 0, null, null, null, null, 240));
            NavController navController = NavHostFragment.findNavController(this);
            navController.navigate(master.app.photo.vault.calculator.R.id.action_videoFolderFragment_to_videoListFragment, bundle, null, null);
            // Clearing both means no earlier tile is treated as the current one; -1 stands for no
            // selected position.
            this.backTransitionName = null;
            this.position = -1;
        } else {
            // Records the tapped tile's transition name and adapter position in inherited fields;
            // the same name is paired with the image view below to form the shared element.
            this.backTransitionName = syncItemBinding.imageView.getTransitionName();
            this.position = position;
            FragmentNavigator.Extras extras = FragmentNavigatorExtrasKt.FragmentNavigatorExtras(new Pair<>(syncItemBinding.imageView, syncItemBinding.imageView.getTransitionName()));
            Bundle bundle = new Bundle();
            String folderId = folderWithMedia.folder.folderId;
            String mediaType = "video";
            String folderName = folderWithMedia.folder.folderName;
            int size = folderWithMedia.getActiveMedia().size();
            String transitionName = syncItemBinding.imageView.getTransitionName();
            // The cover is looked up three times, and each lookup is null-checked, so a folder
            // without a cover passes null for both thumbnail paths and for the remote URL. When a
            // cover exists, both path arguments receive the same thumbnail path.
            Media coverMedia = folderWithMedia.getCoverMedia();
            if (coverMedia == null) {
                coverThumbnailPath = null;
            } else {
                coverThumbnailPath = coverMedia.getThumbnailPath();
            }
            Media pathMedia = folderWithMedia.getCoverMedia();
            String thumbnailPath = pathMedia == null ? null : pathMedia.getThumbnailPath();
            Media remoteMedia = folderWithMedia.getCoverMedia();
            if (remoteMedia != null) {
                remoteUrl = remoteMedia.getThumbnailRemoteURL();
            }
            ViewableMediaAlbumArguments viewableMediaAlbumArguments = new ViewableMediaAlbumArguments(folderId, mediaType, folderName, size, transitionName, coverThumbnailPath, thumbnailPath, remoteUrl);
            bundle.putParcelable("data", viewableMediaAlbumArguments);
            NavController navController = NavHostFragment.findNavController(this);
            // The extras carry the shared element, so the list screen can animate in from the
            // tapped tile.
            navController.navigate(master.app.photo.vault.calculator.R.id.action_videoFolderFragment_to_videoListFragment, bundle, null, extras);
        }
        // Runs after either navigate call, so the bottom bar is hidden whichever branch was taken.
        hideBottomNavigation();
    }

    @Override
    public void refreshFolders() {
    }

    @Override
    public void updateSelection() {
        // Hidden before navigating to the picker, which matches the folder-tap path.
        hideBottomNavigation();
        Bundle bundle = new Bundle();
        // The picker is given the fixed default video folder id rather than a folder chosen on
        // this screen.
        bundle.putParcelable("data", new MediaPickerArguments("default_video_folder", 1));
        NavController navController = NavHostFragment.findNavController(this);
        navController.navigate(master.app.photo.vault.calculator.R.id.action_videoFolderFragment_to_navi_media_picker, bundle, null, null);
    }

    @Override
    public FolderAdapter createAdapter(AdImpressionManager adImpressionManager, boolean isGridLayout) {
        // Both arguments are passed through unchanged, and no video-specific setup is done.
        return new FolderAdapter(adImpressionManager, isGridLayout);
    }
}
