/*
 * Two-argument callback that opens the media picker screen for a chosen bucket. The first argument
 * is only unboxed, and the second is taken as that bucket's media array. It navigates from the
 * bucket fragment to the picker, putting the array under "data" and the current photoId under
 * "photoId".
 */
package mediapicker;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.modules.media.picker.LocalMediaData;
import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment;

public final class NavigateToPickerAction extends Lambda implements Function2 {
    public final MediaPickerBucketFragment fragment;

    @Override
    public Object invoke(Object num, Object list) {
        ((Number) num).intValue();
        LocalMediaData[] photoList = (LocalMediaData[]) list;
        Intrinsics.checkNotNullParameter(photoList, "photoList");
        try {
            // photoId comes from the bucket fragment's own arguments, so the picker receives the
            // same target the bucket screen was given.
            String photoId = ((MediaPickerArguments) fragment.args.getValue()).photoId;
            Intrinsics.checkNotNullParameter(photoList, "data");
            Intrinsics.checkNotNullParameter(photoId, "photoId");
            Intrinsics.checkNotNullParameter(fragment, "$this$findNavController");
            NavController controller = NavHostFragment.findNavController(fragment);
            Intrinsics.checkNotNullExpressionValue(controller, "NavHostFragment.findNavController(this)");
            Bundle bundle = new Bundle();
            bundle.putParcelableArray("data", photoList);
            bundle.putString("photoId", photoId);
            // Any exception here, such as an action missing from the current destination, is
            // swallowed, and the callback still returns Unit.
            controller.navigate(R.id.action_mediaPickerBucketFragment_to_mediaPickerFragment, bundle, null, null);
        } catch (Exception e) {
        }
        return Unit.INSTANCE;
    }

    public NavigateToPickerAction(MediaPickerBucketFragment mediaPickerBucketFragment) {
        super(2);
        fragment = mediaPickerBucketFragment;
    }
}
