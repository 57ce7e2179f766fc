package mediapicker;

import app.fingerprint.FingerprintAuthHelper;

import master.app.photo.vault.modules.media.picker.MediaPickerFragment;

public final class CancelLoadOnClickAction extends cb.j_2 implements bb.a_2 {
    public final MediaPickerFragment this$0;

    @Override
    public Object d() {
        // permissionHelper may be null; the action then does nothing and still returns normally.
        FingerprintAuthHelper fingerprintAuthHelper = this$0.permissionHelper;
        if (fingerprintAuthHelper != null) {
            fingerprintAuthHelper.requestPermission();
        }
        return qa.m_2.a;
    }

    public CancelLoadOnClickAction(MediaPickerFragment mediaPickerFragment) {
        super(0);
        this$0 = mediaPickerFragment;
    }
}
