/*
 * Base for suspend lambdas: a ContinuationImpl that reports the arity given to its constructor
 * through getArity, and whose toString uses s_2.a.a when there is no completion, else the
 * inherited form.
 */
package coroutines.internal;

import cb.FunctionBase;
import cb.s_2;

import ta.Continuation;

public abstract class SuspendLambda extends ContinuationImpl implements FunctionBase<Object> {
    public final int arity;

    @Override
    public int getArity() {
        return this.arity;
    }

    public SuspendLambda(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public String toString() {
        if (this.completion == null) {
            return s_2.a.a(this);
        }
        return super.toString();
    }
}
