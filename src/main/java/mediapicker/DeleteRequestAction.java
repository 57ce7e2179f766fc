/*
 * No-argument callback that either triggers authentication or asks the system to delete the
 * adapter's selected media, depending on platform level. Below API 30 (R) it only calls
 * authenticate on the fragment's permission helper, if one is set. From API 30 on it turns each
 * selected item into its content URI and builds a MediaStore delete request from the app context's
 * content resolver. It then launches that request's IntentSender through the fragment's storage
 * launcher, so the user confirms in a system dialog whose result goes back to that launcher.
 */
package mediapicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import app.fingerprint.FingerprintAuthHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import master.app.photo.vault.modules.media.picker.LocalMediaData;
import master.app.photo.vault.modules.media.picker.MediaPickerFragment;

import app.startup.VaultDataStores;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteRequestAction extends Lambda<Unit> implements Function0<Unit> {
    public final MediaPickerFragment fragment;

    @Override
    public Unit invoke() {
        Objects.requireNonNull(fragment);
        // MediaStore.createDeleteRequest exists only from API 30, so older versions take this
        // branch instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            FingerprintAuthHelper permissionHelper = fragment.permissionHelper;
            if (permissionHelper != null) {
                permissionHelper.authenticate();
            }
        } else {
            ArrayList uriList = new ArrayList();
            Iterator it = fragment.getAdapter().getSelectedItems().iterator();
            while (it.hasNext()) {
                uriList.add(LocalMediaImporter.contentUriOf((LocalMediaData) it.next()));
            }
            // appContext is a static field that must already be set; checkNotNull throws if it is
            // still null.
            Context appContext = VaultDataStores.appContext;
            Intrinsics.checkNotNull(appContext);
            PendingIntent deleteRequest = MediaStore.createDeleteRequest(appContext.getContentResolver(), uriList);
            Intrinsics.checkNotNullExpressionValue(deleteRequest, "createDeleteRequest(appC…contentResolver, uriList)");
            ActivityResultLauncher<IntentSenderRequest> storageLauncher = fragment.storageLauncher;
            // If the launcher is null, the delete request is still built but never shown to the
            // user.
            if (storageLauncher != null) {
                IntentSender intentSender = deleteRequest.getIntentSender();
                storageLauncher.launch(new IntentSenderRequest.Builder(intentSender).build());
            }
        }
        return Unit.INSTANCE;
    }

    public DeleteRequestAction(MediaPickerFragment mediaPickerFragment) {
        super(0);
        fragment = mediaPickerFragment;
    }
}
