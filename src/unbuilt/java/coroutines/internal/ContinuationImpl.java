/*
 * Base for continuations that carry a coroutine context and may hold an intercepted wrapper of
 * themselves. The context is fixed at construction, taken from the completion or given directly,
 * and releaseIntercepted hands any wrapper back to the context's interceptor before marking the
 * slot with CompletedContinuation.INSTANCE.
 */
package coroutines.internal;

import ta.Continuation;
import ta.ContinuationInterceptor;
import ta.CoroutineContext;

public abstract class ContinuationImpl extends BaseContinuationImpl {
    public transient Continuation<Object> intercepted;
    public final CoroutineContext context;

    public ContinuationImpl(Continuation<Object> completion) {
        super(completion);
        // With no completion the context stays null, and getContext returns it as is.
        this.context = completion == null ? null : completion.getContext();
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext ctx = this.context;
        return ctx;
    }

    @Override
    public void releaseIntercepted() {
        Continuation continuation = this.intercepted;
        if (continuation != null && continuation != this) {
            CoroutineContext ctx = getContext();
            int interceptorId = ContinuationInterceptor.g;
            // Expects the context to hold a ContinuationInterceptor whenever a wrapper other than
            // this is set.
            CoroutineContext.Element element = ctx.get(ContinuationInterceptor.Key.p);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(continuation);
        }
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    public ContinuationImpl(Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }
}
