/*
 * Runs submitted tasks one at a time, in submission order, on a wrapped executor.
 */
package app.livedata;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {
    public final ArrayDeque<Runnable> mTasks = new ArrayDeque<>();
    public final Executor mExecutor;
    /**
     * The wrapper currently handed to mExecutor, or null once the queue has drained; execute
     * checks it to decide whether to start the chain.
     */
    public Runnable mActive;

    public synchronized void scheduleNext() {
        mActive = mTasks.poll();
        if (mActive != null) {
            mExecutor.execute(mActive);
        }
    }

    public SerialExecutor(Executor executor) {
        mExecutor = executor;
    }

    @Override
    public synchronized void execute(final Runnable command) {
        mTasks.offer(new Runnable() {
            @Override
            public final void run() {
                try {
                    command.run();
                } finally {
                    // This sits in finally so that a task which throws still hands off to the next
                    // queued one; otherwise the queue would stall.
                    scheduleNext();
                }
            }
        });
        if (mActive == null) {
            scheduleNext();
        }
    }
}
