/*
 * No-argument callback for the picker fragment: it asks the fragment's permission helper to
 * request permission and returns Unit.
 */
package mediapicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.fingerprint.FingerprintAuthHelper;

import master.app.photo.vault.modules.media.picker.MediaPickerFragment;

public final class CancelLoadOnClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final MediaPickerFragment fragment;

    @Override
    public Unit invoke() {
        FingerprintAuthHelper permissionHelper = fragment.permissionHelper;
        // The helper field may be unset. When it is, nothing is requested, and the callback still
        // completes normally.
        if (permissionHelper != null) {
            permissionHelper.requestPermission();
        }
        return Unit.INSTANCE;
    }

    public CancelLoadOnClickAction(MediaPickerFragment mediaPickerFragment) {
        super(0);
        fragment = mediaPickerFragment;
    }
}
