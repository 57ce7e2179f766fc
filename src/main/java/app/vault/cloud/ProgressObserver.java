package app.vault.cloud;

import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import java.util.Arrays;
import java.util.Locale;

import app.binding.CloudSettingsBindingBase;
import app.binding.ImageTextsBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import master.app.photo.vault.calculator.R;
import master.app.photo.vault.modules.cloud.CapacityProgressView;
import master.app.photo.vault.modules.cloud.CloudFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * kind 0 receives a two-element Integer[] shown as first over second; any other kind receives a
 * Boolean.
 */
public final class ProgressObserver implements Observer {
    public final int kind;
    public final CloudFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                CloudFragment cloudFragment = this.fragment;
                Integer[] numArr = (Integer[]) obj;
                Intrinsics.checkNotNullParameter(cloudFragment, "this$0");
                // The array needs at least two elements, and a null element throws on unboxing.
                int intValue = numArr[0].intValue();
                int intValue2 = numArr[1].intValue();
                // A zero second value skips the whole update, so the float division never yields
                // NaN or infinity. The previous text and bar stay.
                if (intValue2 != 0) {
                    CloudSettingsBindingBase cloudSettingsBindingBase = cloudFragment.binding;
                    // binding must still be set; an update arriving after it is cleared throws.
                    Intrinsics.checkNotNull(cloudSettingsBindingBase);
                    ImageTextsBinding imageTextsBinding = cloudSettingsBindingBase.cloudSyncItem;
                    String string = cloudFragment.getString(R.string.item_back_up_description);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.item_back_up_description)");
                    // Uses the device's default locale, so digits follow its settings.
                    String format = String.format(Locale.getDefault(), string, Arrays.copyOf(new Object[]{Integer.valueOf(intValue)}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(locale, this, *args)");
                    imageTextsBinding.setPrimaryText(format);
                    CloudSettingsBindingBase cloudSettingsBindingBase2 = cloudFragment.binding;
                    Intrinsics.checkNotNull(cloudSettingsBindingBase2);
                    ((CapacityProgressView) cloudSettingsBindingBase2.accountBinding.progressView).setProgress(intValue / ((float) intValue2));
                    CloudSettingsBindingBase cloudSettingsBindingBase3 = cloudFragment.binding;
                    Intrinsics.checkNotNull(cloudSettingsBindingBase3);
                    ((TextView) cloudSettingsBindingBase3.accountBinding.textUsed).setText(intValue + "/" + intValue2);
                    return;
                }
                return;
            default:
                CloudFragment cloudFragment2 = this.fragment;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(cloudFragment2, "this$0");
                // bool may be null and is passed on unchanged.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(cloudFragment2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CloudTextVisibilityCoroutine(cloudFragment2, bool, null));
                return;
        }
    }

    public ProgressObserver(CloudFragment cloudFragment, int kind) {
        this.kind = kind;
        this.fragment = cloudFragment;
    }
}
