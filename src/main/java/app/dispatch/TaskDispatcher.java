/*
 * Routes Activity Result and LiveData callbacks to one stored object, chosen at construction: each
 * constructor stores a single object in target and fixes a numeric kind. onActivityResult switches
 * on kind, casts target back to its type and acts on the result. Depending on kind, it starts
 * sign-in handling, imports a camera photo, pops navigation or runs a fingerprint callback.
 * onChanged casts target to MembershipFragment and launches a coroutine with the observed list.
 * Both fields are final, so an instance serves one target for its whole life.
 */
package app.dispatch;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.modules.media.picker.MediaPickerFragment;
import master.app.photo.vault.modules.membership.MembershipFragment;
import master.app.photo.vault.modules.photo.PhotoFolderFragment;
import master.app.photo.vault.modules.photo.ViewablePhotoAlbumFragment;
import master.app.photo.vault.modules.settings.SettingsFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import app.binding.SettingsBaseBinding;
import app.dialog.DialogHostFragment;
import app.fingerprint.FingerprintAuthHelper;
import logging.AppLogger;

import kotlin.jvm.functions.Function0;
import app.membership.sku.SubscribeUiContinuation;
import app.photo.importer.ImportAlbumCoroutine;
import app.settings.coroutines.SettingsSignInResult;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Shared callback implementation; {@code kind} selects which target and behaviour a call uses.
 */
public final class TaskDispatcher<T> implements ActivityResultCallback<T>, Observer<T> {
    /**
     * The object a callback acts on. Its runtime type must match the cast in the branch that kind
     * selects, for example a ViewablePhotoAlbumFragment for kind 22.
     */
    public final Object target;
    /**
     * Set only by the constructor. Values 19, 21, 22 and 23 have their own case in
     * onActivityResult, and 24 reaches the default branch.
     */
    public final int kind;

    public TaskDispatcher(SQLiteDatabase database) {
        this.kind = 4;
        this.target = database;
    }

    public TaskDispatcher(Exception exception) {
        this.kind = 9;
        this.target = exception;
    }

    /**
     * The type of object depends on the branch: an ActivityResult for kinds 23 and 19, and a
     * Boolean for 21, 22 and the default branch.
     */
    @Override
    public void onActivityResult(T object) {
        switch (this.kind) {
            case 23: {
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                ActivityResult result = (ActivityResult) object;
                // The Intrinsics checks throw at once when a value is null, instead of failing
                // later inside the branch.
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                SettingsBaseBinding binding = settingsFragment.getBinding();
                // getBinding may return null, and this check throws before the progress bar is
                // touched.
                Intrinsics.checkNotNull(binding);
                // The loading view is hidden whatever the result is.
                binding.progressBar.setVisibility(View.GONE);
                // Sign-in continues only on RESULT_OK. Any other result just leaves the
                // loading view hidden.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    SettingsSignInResult settingsSignInResult = new SettingsSignInResult(settingsFragment, result, null);
                    // The launch runs on the fragment's lifecycle scope, so the sign-in work is
                    // cancelled when that lifecycle is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingsFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, settingsSignInResult);
                }
                return;
            }
            case 22: {
                ViewablePhotoAlbumFragment viewablePhotoAlbumFragment = (ViewablePhotoAlbumFragment) this.target;
                Boolean taken = (Boolean) object;
                Intrinsics.checkNotNullParameter(viewablePhotoAlbumFragment, "this$0");
                // The Boolean is unboxed by the if below. This check reports a null under the name
                // it before that can happen.
                Intrinsics.checkNotNullExpressionValue(taken, "it");
                // A false result means no photo was taken, so nothing changes.
                if (taken) {
                    Uri uri = viewablePhotoAlbumFragment.cameraUri;
                    // photoUri is overwritten even when the pending URI is null. The import
                    // then runs only for a non-null URI.
                    viewablePhotoAlbumFragment.photoUri = uri;
                    if (uri != null) {
                        AppLogger.e("ViewablePhotoAlbumFragment", Intrinsics.stringPlus("photo uri: ", uri));
                        // Both dialog strings come from resources and are checked non-null before
                        // they go into the dialog arguments.
                        String title = viewablePhotoAlbumFragment.getString(R.string.importing_photos);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.importing_photos)");
                        String content = viewablePhotoAlbumFragment.getString(R.string.please_wait);
                        Intrinsics.checkNotNullExpressionValue(content, "getString(R.string.please_wait)");
                        DialogHostFragment dialogHostFragment = new DialogHostFragment();
                        // Arguments are attached before show is called, while the new fragment is
                        // not yet added to any manager.
                        ArgumentBundles.putArguments("title", title, "content", content, dialogHostFragment);
                        dialogHostFragment.show(viewablePhotoAlbumFragment.getParentFragmentManager(), "VaultProgressAlertDialogFragment");
                        // The target album id comes from the fragment's navigation args, as
                        // folderId.
                        String albumId = viewablePhotoAlbumFragment.getArgs().folderId;
                        // The import coroutine gets the fragment, the captured URI, the album id
                        // and the shown progress dialog together.
                        ImportAlbumCoroutine importAlbumCoroutine = new ImportAlbumCoroutine(viewablePhotoAlbumFragment, uri, albumId, dialogHostFragment, null);
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewablePhotoAlbumFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, importAlbumCoroutine);
                    }
                }
                return;
            }
            case 21: {
                PhotoFolderFragment photoFolderFragment = (PhotoFolderFragment) this.target;
                Boolean taken = (Boolean) object;
                Intrinsics.checkNotNullParameter(photoFolderFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(taken, "it");
                // With a false result, neither importUri nor the import is touched.
                if (taken) {
                    // Copies the pending URI before importSelectedPhotos runs, so it sees the new value.
                    photoFolderFragment.importUri = photoFolderFragment.cameraUri;
                    photoFolderFragment.importSelectedPhotos();
                }
                return;
            }
            case 19: {
                MediaPickerFragment mediaPickerFragment = (MediaPickerFragment) this.target;
                ActivityResult result = (ActivityResult) object;
                Intrinsics.checkNotNullParameter(mediaPickerFragment, "this$0");
                // findNavController looks up the NavController that hosts this fragment.
                NavController navController = NavHostFragment.findNavController(mediaPickerFragment);
                Intrinsics.checkNotNullExpressionValue(navController, "NavHostFragment.findNavController(this)");
                // The pop happens whatever the result code is. Passing true also removes
                // mediaPickerBucketFragment itself, not just the entries above it.
                navController.popBackStack(R.id.mediaPickerBucketFragment, true);
                return;
            }
            default: {
                FingerprintAuthHelper fingerprintAuthHelper = (FingerprintAuthHelper) this.target;
                // Unboxing to a primitive boolean throws when the result is null.
                boolean positive = (Boolean) object;
                Intrinsics.checkNotNullParameter(fingerprintAuthHelper, "this$0");
                ((Function0) (positive ? fingerprintAuthHelper.successCallback : fingerprintAuthHelper.keyGenerator)).invoke();
                return;
            }
        }
    }

    @Override
    public void onChanged(T object) {
        // kind is not consulted here. The cast succeeds only when target holds a
        // MembershipFragment, as set by the kind 20 constructor.
        MembershipFragment membershipFragment = (MembershipFragment) this.target;
        // The observed value is used as a raw List and handed unchanged to the coroutine.
        List list = (List) object;
        Intrinsics.checkNotNullParameter(membershipFragment, "this$0");
        SubscribeUiContinuation subscribeUiContinuation = new SubscribeUiContinuation(membershipFragment, list, null);
        // The coroutine runs on the fragment's lifecycle scope, so each new list change starts its
        // own launch there.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(membershipFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, subscribeUiContinuation);
    }

    public TaskDispatcher(CountDownLatch countDownLatch) {
        this.kind = 16;
        this.target = countDownLatch;
    }

    /**
     * Kind 19 pairs with an ActivityResult callback that only pops the media picker's navigation.
     */
    public TaskDispatcher(MediaPickerFragment mediaPickerFragment) {
        this.kind = 19;
        this.target = mediaPickerFragment;
    }

    /**
     * Kind 21 expects a Boolean result and reads cameraUri from this fragment.
     */
    public TaskDispatcher(PhotoFolderFragment photoFolderFragment) {
        this.kind = 21;
        this.target = photoFolderFragment;
    }

    /**
     * Kind 22 expects a Boolean result and imports from cameraUri into the album named by the
     * fragment's args.
     */
    public TaskDispatcher(ViewablePhotoAlbumFragment viewablePhotoAlbumFragment) {
        this.kind = 22;
        this.target = viewablePhotoAlbumFragment;
    }

    /**
     * Kind 23 expects an ActivityResult and continues sign-in only on RESULT_OK.
     */
    public TaskDispatcher(SettingsFragment settingsFragment) {
        this.kind = 23;
        this.target = settingsFragment;
    }

    public TaskDispatcher(Map map) {
        this.kind = 5;
        this.target = map;
    }

    /**
     * Kind 20 matches no case in onActivityResult. This fragment is read by onChanged.
     */
    public TaskDispatcher(MembershipFragment membershipFragment) {
        this.kind = 20;
        this.target = membershipFragment;
    }

    /**
     * Kind 24 has no case label, so onActivityResult handles it in the default branch.
     */
    public TaskDispatcher(FingerprintAuthHelper fingerprintAuthHelper) {
        this.kind = 24;
        this.target = fingerprintAuthHelper;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
