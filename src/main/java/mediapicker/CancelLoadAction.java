/*
 * No-argument callback for the bucket fragment: it asks the fragment's permission helper to
 * request permission and returns Unit.
 */
package mediapicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.fingerprint.FingerprintAuthHelper;

import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment;

public final class CancelLoadAction extends Lambda<Unit> implements Function0<Unit> {
    public final MediaPickerBucketFragment fragment;

    @Override
    public Unit invoke() {
        FingerprintAuthHelper permissionHelper = fragment.permissionHelper;
        // The helper field may be unset. In that case the request is skipped instead of failing,
        // and the callback still returns Unit.
        if (permissionHelper != null) {
            permissionHelper.requestPermission();
        }
        return Unit.INSTANCE;
    }

    public CancelLoadAction(MediaPickerBucketFragment mediaPickerBucketFragment) {
        super(0);
        fragment = mediaPickerBucketFragment;
    }
}
