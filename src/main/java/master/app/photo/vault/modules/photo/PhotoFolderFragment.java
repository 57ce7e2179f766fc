/*
 * A photo folder list screen that opens an album, the media picker or the camera. Tapping a folder
 * builds a `ViewableMediaAlbumArguments` parcel under key "data" and navigates to the album
 * screen, with a shared-element transition when the folder has active media. The camera flow
 * writes into a new cache file exposed through a `FileProvider` URI, using the launcher registered
 * in `onCreate`. A successful result for request code 1200 runs `importSelectedPhotos`, which
 * shows a progress dialog and starts an import coroutine on the fragment's lifecycle scope.
 */
package master.app.photo.vault.modules.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;
import androidx.navigation.fragment.NavHostFragment;

import app.ads.AdImpressionManager;

import app.folder.dao.FolderWithMedia;

import app.binding.SyncItemBinding;

import app.dialog.DialogHostFragment;

import app.photo.importer.ImportCameraCoroutine;

import album.tasks.ViewableMediaAlbumArguments;

import java.io.File;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;

import master.app.photo.vault.calculator.R;

import mediafolder.FolderAdapter;
import mediafolder.MediaBaseFolderFragment;

import mediapicker.MediaPickerArguments;

import app.dispatch.ArgumentBundles;

import app.dispatch.TaskDispatcher;

import app.startup.VaultDataStores;

import storage.MediaFiles;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PhotoFolderFragment extends MediaBaseFolderFragment {

    /**
     * Passed as the index argument for empty folders and for the media picker.
     */
    public static final int INITIAL_INDEX = 0;
    /**
     * Replaced on each `onFolderReset` with the content URI of the file the camera should write.
     */
    public Uri cameraUri;
    /**
     * `importSelectedPhotos` returns early while this is null.
     */
    public Uri importUri;
    /**
     * Stays null until `onCreate` registers it, so `onFolderReset` must not run before then.
     */
    public ActivityResultLauncher<Uri> takeCameraResultLauncher;

    @Override public FolderAdapter createAdapter(AdImpressionManager adImpressionManager, boolean isGridLayout) {
        return new FolderAdapter(adImpressionManager, isGridLayout);
    }

    @Override public void refreshFolders() {
    }

    @Override public String getMediaType() {
        return "photo";
    }

    /**
     * Looks up the tapped folder by adapter position and navigates to the album screen. It uses
     * one of two argument shapes depending on whether the folder has active media.
     */
    @Override public void onFolderSelected(int folderPosition, SyncItemBinding binding) {

        try {
            FolderWithMedia folder = getAdapter().folderList.get(folderPosition);

            // For an empty folder there is no cover or shared element, so the index is 0, the
            // cover paths are null, and the back-transition state is cleared (null name, position
            // -1).
            if (folder.getActiveMedia().isEmpty()) {

                Bundle args = new Bundle();
                args.putParcelable("data", new ViewableMediaAlbumArguments(
                        folder.folder.folderId,
                        getMediaType(),
                        folder.folder.folderName,
                        INITIAL_INDEX,
                        null,
                        null,
                        null,
                        null
                ));
                NavHostFragment.findNavController(this).navigate(R.id.action_photoFolderFragment_to_viewablePhotoAlbumFragment, args, null, null);

                backTransitionName = null;
                position = -1;
            } else {
                // Records the tapped image's transition name and list position before navigating.
                backTransitionName = binding.imageView.getTransitionName();
                this.position = folderPosition;
                // Pairs the thumbnail view with its transition name so the album screen can
                // animate it as a shared element.
                FragmentNavigator.Extras extras = FragmentNavigatorExtrasKt.FragmentNavigatorExtras(
                        new Pair<>(binding.imageView, binding.imageView.getTransitionName())
                );
                Bundle args = new Bundle();
                // Here the fourth argument is the active-media count, so a folder with 5 active
                // items passes 5. When there is no cover media, all three cover path arguments are
                // null.
                args.putParcelable("data", new ViewableMediaAlbumArguments(
                        folder.folder.folderId,
                        getMediaType(),
                        folder.folder.folderName,
                        folder.getActiveMedia().size(),
                        binding.imageView.getTransitionName(),
                        folder.getCoverMedia() == null ? null : folder.getCoverMedia().getLocalPath(),
                        folder.getCoverMedia() == null ? null : folder.getCoverMedia().getThumbnailPath(),
                        folder.getCoverMedia() == null ? null : folder.getCoverMedia().getThumbnailRemoteURL()
                ));
                NavHostFragment.findNavController(this).navigate(R.id.action_photoFolderFragment_to_viewablePhotoAlbumFragment, args, null, extras);
            }
        } catch (Exception e) {
            // navigation failures are ignored
        }
        // Runs even when navigation threw, because it sits after the try/catch.
        hideBottomNavigation();
    }

    @Override public void updateSelection() {
        Bundle args = new Bundle();
        // Opens the picker targeting "default_photo_folder" at index 0, hiding the bottom bar
        // first.
        args.putParcelable("data", new MediaPickerArguments("default_photo_folder", INITIAL_INDEX));
        hideBottomNavigation();
        NavHostFragment.findNavController(this).navigate(R.id.action_photoFolderFragment_to_navi_media_picker, args, null, null);
    }

    @Override public void onFolderReset() {
        // The file lives in a "camera" subdirectory of external cache; `mkdirs` also creates any
        // missing parents.
        File picturesDir = new File(VaultDataStores.appContext.getExternalCacheDir(), "camera");
        if (!picturesDir.exists()) picturesDir.mkdirs();
        // Each call gets a fresh file name, so earlier captures are not overwritten.
        File imageFile = new File(picturesDir, MediaFiles.newFileName());
        // The authority is the package name plus ".fileprovider" and must match a provider
        // declared in the manifest, otherwise `getUriForFile` throws.
        cameraUri = FileProvider.getUriForFile(VaultDataStores.appContext, VaultDataStores.appContext.getPackageName() + ".fileprovider", imageFile);
        // The `TakePicture` result goes to the `TaskDispatcher` callback registered in `onCreate`.
        takeCameraResultLauncher.launch(cameraUri, null);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Result launchers must be registered before the fragment is started, which is why this is
        // done in `onCreate`.
        takeCameraResultLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new TaskDispatcher(this));
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == 1200) {
            importSelectedPhotos();
        }
    }

    public final void importSelectedPhotos() {
        if (importUri == null) return;
        // Both strings come from resources and become the progress dialog's "title" and "content"
        // arguments.
        String title = getString(R.string.importing_photos);
        String content = getString(R.string.please_wait);
        DialogHostFragment progressDialog = new DialogHostFragment();
        ArgumentBundles.putArguments("title", title, "content", content, progressDialog);
        progressDialog.show(getParentFragmentManager(), "VaultProgressAlertDialogFragment");

        // The coroutine is tied to the fragment lifecycle scope, so it is cancelled when that
        // lifecycle is destroyed. It receives the import URI, the target folder and the dialog.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImportCameraCoroutine(this, importUri, "default_photo_folder", progressDialog, null));
    }

    @Override public String getTitle() {
        return getString(R.string.menu_photo);
    }
}
