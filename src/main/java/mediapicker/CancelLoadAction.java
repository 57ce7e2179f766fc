package mediapicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.fingerprint.FingerprintAuthHelper;

import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment;

public final class CancelLoadAction extends Lambda<Unit> implements Function0<Unit> {
    public final MediaPickerBucketFragment this$0;

    @Override
    public Unit invoke() {
        FingerprintAuthHelper fingerprintAuthHelper = this$0.permissionHelper;
        // permissionHelper may be null; the action then does nothing and still returns normally.
        if (fingerprintAuthHelper != null) {
            fingerprintAuthHelper.requestPermission();
        }
        return Unit.INSTANCE;
    }

    public CancelLoadAction(MediaPickerBucketFragment mediaPickerBucketFragment) {
        super(0);
        this$0 = mediaPickerBucketFragment;
    }
}
