/*
 * Continues a permission step in a way that depends on the Android version. Below Android 10 (API
 * 29) it runs authenticate on the fragment's fingerprint helper. On Android 10 or later it calls
 * the fragment's onPermissionGranted directly.
 */
package album.tasks;

import android.os.Build;

import app.fingerprint.FingerprintAuthHelper;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequestAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ViewableMediaAlbumBaseFragment fragment;

    public PermissionRequestAction(ViewableMediaAlbumBaseFragment viewableMediaAlbumFragment) {
        super(0);
        this.fragment = viewableMediaAlbumFragment;
    }

    @Override
    public Object invoke() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            FingerprintAuthHelper fingerprintAuthHelper = this.fragment.permissionRequestHelper;
            if (fingerprintAuthHelper != null) {
                fingerprintAuthHelper.authenticate();
            } else {
                // If permissionRequestHelper was never assigned, this call throws
                // UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                Intrinsics.throwUninitializedPropertyAccessException("permissionRequestHelper");
                throw null;
            }
        } else {
            ViewableMediaAlbumBaseFragment.onPermissionGranted(this.fragment);
        }
        return Unit.INSTANCE;
    }
}
