/*
 * Base fragment for screens hosted by VaultActivity that toggles shared views through the
 * activity's binding: binding.second is cast to RealDisableTouchView for setTouchLocked, and
 * binding.third to BottomNavigationView for visibility. Each method needs the fragment attached
 * and the binding set; a null binding throws UninitializedPropertyAccessException.
 */
package app.startup;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.tracker.Holder;
import kotlin.jvm.internal.Intrinsics;

import master.app.photo.vault.modules.main.VaultActivity;
import master.app.photo.vault.widget.RealDisableTouchView;

public abstract class VaultFragment extends SyncFragmentBase {

    /**
     * The host returned by requireActivity() must be a VaultActivity, or the cast throws ClassCastException.
     */
    public final void setTouchLocked(boolean state) {
        VaultActivity activity = (VaultActivity) requireActivity();
        // true calls fadeIn and false calls fadeOut; no state is tracked here, so repeated calls
        // with the same value repeat the same fade.
        if (state) {
            Holder binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RealDisableTouchView) binding.second).fadeIn();
        } else {
            Holder binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RealDisableTouchView) binding.second).fadeOut();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every run of onResume makes the bottom navigation visible again, undoing hideBottomNavigation.
        Holder binding = ((VaultActivity) requireActivity()).binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((BottomNavigationView) binding.third).setVisibility(View.VISIBLE);

    }

    /**
     * GONE also removes the view's layout space, unlike INVISIBLE.
     */
    public final void hideBottomNavigation() {
        Holder binding = ((VaultActivity) requireActivity()).binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((BottomNavigationView) binding.third).setVisibility(View.GONE);
    }
}
