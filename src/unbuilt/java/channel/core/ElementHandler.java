/*
 * Delivers elements one by one and handles a channel's close cause.
 */
package channel.core;

public interface ElementHandler<E> {

    boolean handleCloseCause(Throwable cause);

    Object deliver(E element);
}
