// Stand-in for Google Play services' Tasks, as the app's inlined Remote Config set-up calls it
// (Firebase is not served here): tasks run at once and hand their result to each listener.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Tasks {
    private Tasks() {
    }

    public interface Listener {
        void onComplete(Task task);
    }

    public static final class Task {
        public final Object result;
        public final Exception error;

        public Task(Object result, Exception error) {
            this.result = result;
            this.error = error;
        }

        public boolean isSuccessful() {
            return error == null;
        }

        /** onSuccessTask */
        public Task n(Listener continuation) {
            if (isSuccessful()) {
                continuation.onComplete(this);
            }
            return this;
        }

        /** addOnCompleteListener */
        public Task b(Listener listener) {
            listener.onComplete(this);
            return this;
        }
    }

    /** Tasks.call */
    public static Task b(Executor executor, Callable<?> callable) {
        Object[] result = new Object[1];
        Exception[] error = new Exception[1];
        executor.execute(() -> {
            try {
                result[0] = callable.call();
            } catch (Exception e) {
                error[0] = e;
            }
        });
        return new Task(result[0], error[0]);
    }

    /** Tasks.forResult */
    public static Task d(Object result) {
        return new Task(result, null);
    }
}
