/*
 * No-argument callback that removes the top entry of the bucket fragment's navigation back stack
 * and returns Unit.
 */
package mediapicker;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment;

public final class PopBackStackOnCancelAction extends Lambda<Unit> implements Function0<Unit> {
    public final MediaPickerBucketFragment fragment;

    @Override
    public Unit invoke() {
        // If nothing is left to pop, popBackStack returns false and the call simply has no effect.
        NavHostFragment.findNavController(fragment).popBackStack();
        return Unit.INSTANCE;
    }

    public PopBackStackOnCancelAction(MediaPickerBucketFragment mediaPickerBucketFragment) {
        super(0);
        fragment = mediaPickerBucketFragment;
    }
}
