/*
 * Base for continuations whose context is always EmptyCoroutineContext.INSTANCE; the constructor
 * throws IllegalArgumentException for a completion with any other context, while a null completion
 * is accepted.
 */
package coroutines.internal;

import ta.Continuation;
import ta.CoroutineContext;
import ta.EmptyCoroutineContext;

public abstract class RestrictedContinuationImpl extends BaseContinuationImpl {

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    public RestrictedContinuationImpl(Continuation<Object> completion) {
        super(completion);
        if (!(completion == null || completion.getContext() == EmptyCoroutineContext.INSTANCE)) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }
}
