package app.startup;

import androidx.fragment.app.Fragment;

import com.google.android.material.transition.MaterialSharedAxis;

public abstract class SyncFragmentBase extends Fragment {

    public final MaterialSharedAxis newBackwardTransition() {
        return new MaterialSharedAxis(MaterialSharedAxis.Y, false);
    }

    public final MaterialSharedAxis newForwardTransition() {
        return new MaterialSharedAxis(MaterialSharedAxis.Y, true);
    }

    /**
     * The enter and exit transitions each get a new one built with true, and the return and
     * reenter transitions a new one built with false; no two share an instance.
     */
    public final void initSharedAxisTransitions() {
        setEnterTransition(newForwardTransition());
        setReturnTransition(newBackwardTransition());
        setReenterTransition(newBackwardTransition());
        setExitTransition(newForwardTransition());
    }
}
