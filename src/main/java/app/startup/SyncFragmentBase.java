package app.startup;

import androidx.fragment.app.Fragment;

import com.google.android.material.transition.MaterialSharedAxis;

public abstract class SyncFragmentBase extends Fragment {

    public final MaterialSharedAxis newRestrictedPolicy() {
        var syncPolicy=new MaterialSharedAxis(1, false);
        return syncPolicy;
    }

    public final MaterialSharedAxis newUnrestrictedPolicy() {
        return new MaterialSharedAxis(1, true);
    }

    /**
     * The k and m slots each get a new policy built with true, and l and n a new one built with
     * false; no two slots share an instance.
     */
    public final void initSyncStates() {
        setEnterTransition(newUnrestrictedPolicy());
        setReturnTransition(newRestrictedPolicy());
        setReenterTransition(newRestrictedPolicy());
        setExitTransition(newUnrestrictedPolicy());
    }
}
