/*
 * Keeps a tracked state value under a lock and, when a new value differs by equality, notifies a
 * snapshot of the listeners on the task executor. Subclasses supply readState, startTracking and
 * stopTracking, and removing the last listener stops tracking.
 */
package app.tracker;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import r1.k_2;

public abstract class ConstraintTracker<T> {
    public static final String TAG = k_2.e("ConstraintTracker");
    public final d2.a_2 taskExecutor;

    public final Context appContext;
    public T currentState;
    public final Object lock;
    public final Set<w1.a_2<T>> listeners;

    public void setState(final T newState) {
        synchronized (lock) {
            T oldState = currentState;
            // Identical references, including two nulls, or equal values leave the state unchanged
            // and notify no one.
            if (oldState == newState || (oldState != null && oldState.equals(newState))) {
                return;
            }
            currentState = newState;
            // Listeners are copied under the lock, so adding or removing one during delivery does
            // not affect this round.
            final List<w1.a_2<T>> list = new ArrayList<>(listeners);
            // Listeners are notified on the executor, with the state current at that moment
            ((d2.b_2) taskExecutor).c.execute(new Runnable() {
                public void run() {
                    for (w1.a_2<T> listener : list) {
                        listener.a(currentState);
                    }
                }
            });
        }
    }

    public abstract T readState();

    public abstract void startTracking();

    public abstract void stopTracking();

    public ConstraintTracker(Context context, d2.a_2 taskExecutor) {
        this.lock = new Object();
        this.listeners = new LinkedHashSet<>();
        // The application context is kept, not the context passed in.
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public void removeListener(w1.a_2<T> listener) {
        synchronized (this.lock) {

            // stopTracking runs only when this call actually removed a listener and the set is now
            // empty; removing an absent listener does nothing.
            if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

}
