/*
 * Declares a generic callback that receives a Result<T> through onResult.
 */
package app.listener;

public interface Callbacks<T> {
    interface Callback<T> {
        void onResult(Result<T> result);
    }
}
