/*
 * Send side: a plain send, a send inside a select, and the offer result.
 */
package channel.core;

import app.coroutines.threadctx.r_2;

public interface SendTarget<E> {
    void send(E element);

    r_2 offerSelect(E element, qb.i_2.b_2 select);

    Object getOfferResult();
}
