/*
 * One LiveData observer class that does two jobs for the cloud screen, chosen by kind. Kind 0
 * takes an Integer array of used and max and updates the backup item text, the progress bar and
 * the used/max label. Any other kind takes a Boolean and launches CloudTextVisibilityCoroutine in
 * the fragment's lifecycle scope.
 */
package app.vault.cloud;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import java.util.Locale;

import app.binding.CloudSettingsBindingBase;
import app.binding.ImageTextsBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import master.app.photo.vault.calculator.R;
import master.app.photo.vault.modules.cloud.CloudFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ProgressObserver implements Observer {
    /**
     * Kind 0 expects an Integer[] and every other value expects a Boolean; the wrong payload type
     * throws ClassCastException on the casts below.
     */
    public final int kind;
    public final CloudFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Integer[] usage = (Integer[]) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The array needs at least two entries: index 0 is used and index 1 is max.
                int used = usage[0].intValue();
                int max = usage[1].intValue();
                // A max of 0 leaves every view as it was, since used / 0f would give Infinity or
                // NaN. For used 3 and max 10 the bar gets 0.3 and the label "3/10".
                if (max != 0) {
                    CloudSettingsBindingBase binding = fragment.binding;
                    // The binding must be present when data arrives; a null binding throws here.
                    Intrinsics.checkNotNull(binding);
                    ImageTextsBinding cloudSyncItem = binding.cloudSyncItem;
                    String description = fragment.getString(R.string.item_back_up_description);
                    Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.item_back_up_description)");
                    // The resource string is the format pattern and used is its only argument,
                    // formatted in the default locale.
                    String text = String.format(Locale.getDefault(), description, used);
                    Intrinsics.checkNotNullExpressionValue(text, "format(locale, this, *args)");
                    cloudSyncItem.setPrimaryText(text);
                    // The float cast keeps the fraction; integer division would give 0 for any
                    // used below max.
                    binding.accountBinding.progressView.setProgress(used / ((float) max));
                    binding.accountBinding.textUsed.setText(used + "/" + max);
                    return;
                }
                return;
            default:
                Boolean visible = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // visible may be null and is passed on unchanged.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CloudTextVisibilityCoroutine(fragment, visible, null));
                return;
        }
    }

    /**
     * kind is not checked, so any value other than 0 selects the Boolean branch.
     */
    public ProgressObserver(CloudFragment cloudFragment, int kind) {
        this.kind = kind;
        this.fragment = cloudFragment;
    }
}
