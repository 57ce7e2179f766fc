/*
 * A no-argument action that asks the fragment's permission request helper to request permission,
 * and then returns Unit.
 */
package album.tasks;

import app.fingerprint.FingerprintAuthHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequestFunction extends Lambda implements Function0 {
    public final ViewableMediaAlbumBaseFragment fragment;

    public PermissionRequestFunction(ViewableMediaAlbumBaseFragment albumBaseFragment) {
        super(0);
        this.fragment = albumBaseFragment;
    }

    @Override
    public Object invoke() {
        FingerprintAuthHelper fingerprintAuthHelper = this.fragment.permissionRequestHelper;
        if (fingerprintAuthHelper != null) {
            fingerprintAuthHelper.requestPermission();
        } else {
            // Throws when permissionRequestHelper has not been assigned, so this action must run
            // only after the fragment sets it.
            Intrinsics.throwUninitializedPropertyAccessException("permissionRequestHelper");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
