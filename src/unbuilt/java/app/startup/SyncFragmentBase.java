package app.startup;

import androidx.fragment.app.n_2;

import k8.k_2;

public abstract class SyncFragmentBase extends n_2 {

    public final k_2 newRestrictedPolicy() {
        var syncPolicy=new k_2(1, false);
        return syncPolicy;
    }

    public final k_2 newUnrestrictedPolicy() {
        return new k_2(1, true);
    }

    /**
     * The k and m slots each get a new policy built with true, and l and n a new one built with
     * false; no two slots share an instance.
     */
    public final void initSyncStates() {
        h().k = newUnrestrictedPolicy();
        h().l = newRestrictedPolicy();
        h().n = newRestrictedPolicy();
        h().m = newUnrestrictedPolicy();
    }
}
