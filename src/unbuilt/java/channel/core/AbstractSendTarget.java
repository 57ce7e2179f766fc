/*
 * Base for send-side waiters: offers report OFFER_SUCCESS unless overridden, and by default no
 * undelivered-element handler is given.
 */
package channel.core;

public abstract class AbstractSendTarget<E> extends qb.i_2 implements SendTarget<E> {

    public abstract void enqueue(AdUseRequestHolder<?> node);

    @Override
    public Object getOfferResult() {
        return ChannelSymbols.OFFER_SUCCESS;
    }

    public bb.l_2<Throwable, qa.m_2> onUndeliveredElement(E element) {
        return null;
    }
}
