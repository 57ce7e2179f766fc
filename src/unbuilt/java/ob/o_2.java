/*
 * Slot whose volatile _state is null while free. Method a sets it to the NONE marker if the slot
 * is free, and method b clears it.
 */
package ob;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class o_2 extends pb.d_2 {
    /**
     * Updater for the _state field, for atomic compare-and-set operations on it.
     */
    public static final AtomicReferenceFieldUpdater a = AtomicReferenceFieldUpdater.newUpdater(o_2.class, Object.class, "_state");
    public volatile Object _state = null;

    @Override
    public boolean a(Object flow) {
        m_2 stateFlow = (m_2) flow;
        // A slot whose state is already set refuses another claim.
        if (this._state != null) {
            return false;
        }
        this._state = n_2.a;
        return true;
    }

    @Override
    public ta.e_2[] b(Object flow) {
        m_2 stateFlow = (m_2) flow;
        this._state = null;
        return pb.c_2.a;
    }
}
