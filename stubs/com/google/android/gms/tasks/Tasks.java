// Stand-in for Play services' Tasks, as the app's inlined Remote Config set-up calls it (Firebase is
// not served here): tasks run at once and hand their result to each listener (see Task).
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> call(Executor executor, Callable<T> callable) {
        Object[] result = new Object[1];
        Exception[] error = new Exception[1];
        executor.execute(() -> {
            try {
                result[0] = callable.call();
            } catch (Exception e) {
                error[0] = e;
            }
        });
        // Read at once, so an executor that defers the callable gives a null result, while Play
        // services' task waits for the callable.
        @SuppressWarnings("unchecked")
        T value = (T) result[0];
        return error[0] == null ? Task.forResult(value) : Task.forFailure(error[0]);
    }

    public static <T> Task<T> forResult(T result) {
        return Task.forResult(result);
    }
}
