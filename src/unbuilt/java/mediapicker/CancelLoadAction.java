package mediapicker;

import app.fingerprint.FingerprintAuthHelper;

import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment;

public final class CancelLoadAction extends cb.j_2 implements bb.a_2 {
    public final MediaPickerBucketFragment this$0;

    @Override
    public Object d() {
        FingerprintAuthHelper fingerprintAuthHelper = this$0.permissionHelper;
        // permissionHelper may be null; the action then does nothing and still returns normally.
        if (fingerprintAuthHelper != null) {
            fingerprintAuthHelper.requestPermission();
        }
        return qa.m_2.a;
    }

    public CancelLoadAction(MediaPickerBucketFragment mediaPickerBucketFragment) {
        super(0);
        this$0 = mediaPickerBucketFragment;
    }
}
