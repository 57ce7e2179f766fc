package app.startup;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import master.app.photo.vault.modules.main.VaultActivity;
import master.app.photo.vault.widget.RealDisableTouchView;

public abstract class VaultFragment extends SyncFragmentBase {

    /**
     * The host returned by h0() must be a VaultActivity, or the cast throws ClassCastException.
     */
    public final void setTouchLocked(boolean state) {
        VaultActivity activity = (VaultActivity) h0();
        if (state) {
            y1.g_2 binding = activity.binding;
            // A missing binding ends in a throw rather than being skipped.
            if (binding == null) {
                w2.e_2.p("binding");
                throw null;
            }
            ((RealDisableTouchView) binding.c).b();
        } else {
            y1.g_2 binding = activity.binding;
            if (binding == null) {
                w2.e_2.p("binding");
                throw null;
            }
            ((RealDisableTouchView) binding.c).a();
        }
    }

    @Override
    public void V() {
        this.R = true;
        // Every run of V makes the bottom navigation visible again, undoing hideBottomNavigation.
        y1.g_2 binding = ((VaultActivity) h0()).binding;
        if (binding == null) {
            w2.e_2.p("binding");
            throw null;
        }
        ((BottomNavigationView) binding.d_5).setVisibility(View.VISIBLE);

    }

    public final void hideBottomNavigation() {
        y1.g_2 binding = ((VaultActivity) h0()).binding;
        if (binding == null) {
            w2.e_2.p("binding");
            throw null;
        }
        ((BottomNavigationView) binding.d_5).setVisibility(View.GONE);
    }
}
