/*
 * Receive side: receive with a continuation, or tryReceive without one.
 */
package channel.core;

public interface ReceiveSource<E> {
    Object receive(ta.e_2<? super E> cont);

    Object tryReceive();
}
