/*
 * Abstract waiter node that can try to join a select, give its result and be cancelled.
 */
package channel.core;

import app.coroutines.threadctx.r_2;

public abstract class ChannelWaiter extends qb.i_2 {

    public abstract r_2 trySelect(qb.i_2.b_2 otherOp);

    public abstract Object getResult();

    public abstract void cancelWaiter();
}
