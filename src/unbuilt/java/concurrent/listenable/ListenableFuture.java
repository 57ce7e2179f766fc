/*
 * Extends Future with addListener, which takes a Runnable and the Executor paired with it.
 */
package concurrent.listenable;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {

        void addListener(Runnable listener, Executor executor);
}
