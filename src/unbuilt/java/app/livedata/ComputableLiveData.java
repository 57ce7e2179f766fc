/*
 * Keeps a LiveData value in step with a database query by running a Callable on the database's
 * query executor, or on its transaction executor when inTransaction is set, and passing the result
 * to i. On its first run the class registers a table observer with the database tracker. When the
 * listed tables change, that observer runs refreshTask on the main thread, which marks the value
 * stale and reschedules computeTask if c is positive. Three atomic flags coordinate threads:
 * started makes registration happen once, computing acts as a compute lock, and computeNeeded is
 * the stale mark.
 */
package app.livedata;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import executor.MainExecutor;

public class ComputableLiveData<T> extends LiveData<T> {
    public final Callable<T> computation;
    public final AppDatabase database;
    public final AtomicBoolean computeNeeded = new AtomicBoolean(true);
    public final AtomicBoolean computing = new AtomicBoolean(false);
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final boolean inTransaction;
    public final ItemSettingsBinding.Observer observer;
    public final androidx.appcompat.widget.v_2 observerRegistry;
    public final Runnable computeTask = new Runnable() {
        @Override
        public void run() {
            // Only the first run registers the observer, and it does so through a posted
            // InvalidateTask.
            if (started.compareAndSet(false, true)) {
                ItemSettingsBinding tracker = database.tracker;
                ItemSettingsBinding.Observer observer = ComputableLiveData.this.observer;
                Objects.requireNonNull(tracker);
                tracker.post(new ItemSettingsBinding.InvalidateTask(tracker, observer));
            }
            boolean computed;
            do {
                computed = false;
                // A thread that fails to take this flag skips computing; the thread holding it
                // picks up the pending invalidation in its outer loop.
                if (computing.compareAndSet(false, true)) {
                    // as long as it is invalid, keep computing.
                    try {
                        T value = null;
                        // Each pass clears the stale mark before calling, so an invalidation
                        // during the call sets it again and forces another pass. Only the last
                        // value reaches i.
                        while (computeNeeded.compareAndSet(true, false)) {
                            try {
                                value = computation.call();
                                computed = true;
                            } catch (Exception e) {
                                // The stale mark is already cleared at this point, and the finally
                                // block still releases the compute lock.
                                throw new RuntimeException("Exception while computing database"
                                        + " live data.", e);
                            }
                        }
                        if (computed) {
                            i(value);
                        }
                    } finally {
                        // release compute lock
                        computing.set(false);
                    }
                }
            } while (computed && computeNeeded.get());
        }
    };
    // Schedules a new computation once invalidated, but only while observers are active.
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            final boolean isActive = c > 0;
            // compareAndSet runs before the c check, so the stale mark is set even when c is zero,
            // and a later computeTask run then recomputes.
            if (computeNeeded.compareAndSet(false, true) && isActive) {
                (inTransaction ? database.transactionExecutor : database.queryExecutor).execute(computeTask);
            }
        }
    };

    @Override
    public void g() {
        ((Set) observerRegistry.q).add(this);
        (inTransaction ? database.transactionExecutor : database.queryExecutor).execute(computeTask);
    }

    @Override
    public void h() {
        ((Set) observerRegistry.q).remove(this);
    }


    @SuppressLint("RestrictedApi")
    public ComputableLiveData(AppDatabase database, androidx.appcompat.widget.v_2 observerRegistry,
                              boolean inTransaction, Callable<T> computation,
                              String[] tableNames) {
        this.database = database;
        this.inTransaction = inTransaction;
        this.computation = computation;
        this.observerRegistry = observerRegistry;
        observer = new ItemSettingsBinding.Observer(tableNames) {
            @Override
            public void onInvalidated(Set<String> tables) {
                // the refresh always runs on the main thread
                MainExecutor executor = MainExecutor.getInstance();
                Runnable refresh = ComputableLiveData.this.refreshTask;
                // refreshTask runs inline when already on the main thread; otherwise it is posted
                // there.
                if (executor.isMainThread()) {
                    refresh.run();
                } else {
                    executor.postToMainThread(refresh);
                }
            }
        };
    }
}
