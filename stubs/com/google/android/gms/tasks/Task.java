// Stand-in for Play services' Task (not served here), as Google sign-in results and the app's inlined
// Remote Config set-up use it: already complete, so listeners run at once.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forFailure(Exception exception) {
        return new Task<>(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    /** The result; a failure of the given type is thrown as it is, any other wrapped in IllegalStateException. */
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (exception != null) {
            if (type.isInstance(exception)) {
                throw type.cast(exception);
            }
            // Play services throws RuntimeExecutionException for a failure of another type, while
            // this stub throws IllegalStateException.
            throw new IllegalStateException(exception);
        }
        return result;
    }

    /** The continuation runs at once, and only when this task succeeded. */
    public Task<T> onSuccessTask(OnCompleteListener<T> continuation) {
        if (isSuccessful()) {
            continuation.onComplete(this);
        }
        // Returns this task, while Play services returns the continuation's task.
        return this;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
