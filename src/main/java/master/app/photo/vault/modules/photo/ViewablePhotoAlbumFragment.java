/*
 * An album screen for one photo folder that extends the shared album base. It adds camera capture,
 * opening the media picker for the current folder and opening folder settings. The camera launcher
 * is registered in `onCreate` and is used by `launchCamera` to write into a new
 * `FileProvider`-backed cache file. Navigation targets use the `folderId` taken from `getArgs()`.
 */
package master.app.photo.vault.modules.photo;

import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;
import androidx.navigation.fragment.NavHostFragment;

import java.io.File;

import album.tasks.ViewableMediaAlbumBaseFragment;

import storage.MediaFiles;

import master.app.photo.vault.calculator.R;

import mediapicker.MediaPickerArguments;

import app.dispatch.TaskDispatcher;

import app.startup.VaultDataStores;

public final class ViewablePhotoAlbumFragment extends ViewableMediaAlbumBaseFragment {

    /**
     * Passed as the picker's index argument.
     */
    public static final int INITIAL_INDEX = 0;
    public Uri photoUri;
    /**
     * Replaced on every `launchCamera` call with the URI handed to the camera.
     */
    public Uri cameraUri;
    public ActivityResultLauncher<Uri> takeCameraResultLauncher;

    /**
     * The transition is never postponed on this screen.
     */
    @Override public boolean shouldPostponeEnterTransition() {
        return false;
    }

    @Override public void setupAlbumContent() {
    }

    @Override public void onAlbumUpdated() {
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration has to happen before the fragment starts, so `launchCamera` relies on this
        // having run.
        takeCameraResultLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.TakePicture(), new TaskDispatcher(this));
    }

    @Override public void launchCamera() {
        // Uses the same "camera" cache directory and provider authority as the folder list screen.
        File picturesDir = new File(VaultDataStores.appContext.getExternalCacheDir(), "camera");
        if (!picturesDir.exists()) picturesDir.mkdirs();
        File imageFile = new File(picturesDir, MediaFiles.newFileName());
        cameraUri = FileProvider.getUriForFile(VaultDataStores.appContext, VaultDataStores.appContext.getPackageName() + ".fileprovider", imageFile);
        takeCameraResultLauncher.launch(cameraUri, null);
    }

    @Override public void onAddMediaClicked() {

        Bundle args = new Bundle();
        // Targets the folder currently shown, taken from `getArgs()`.
        args.putParcelable("data", new MediaPickerArguments(getArgs().folderId, INITIAL_INDEX));
        NavHostFragment.findNavController(this).navigate(R.id.action_viewablePhotoAlbumFragment_to_navi_media_picker, args, null, null);
    }

    @Override public void openFolderSettings() {
        try {
            // Passes only the folder id as a plain string under "folderId".
            String folderId = getArgs().folderId;
            Bundle args = new Bundle();
            args.putString("folderId", folderId);
            NavHostFragment.findNavController(this).navigate(R.id.action_viewablePhotoAlbumFragment_to_folderSettingFragment, args, null, null);
        } catch (Exception e) {
            // navigation failures are ignored
        }
    }
}
