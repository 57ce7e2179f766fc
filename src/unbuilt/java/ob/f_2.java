/*
 * Continuation state with three object slots and an int label, used for a suspended firstOrNull. r
 * saves the resume result in u, sets the label's sign bit and calls o8.j_2.j with null and this
 * object.
 */
package ob;

@va.e_2(c = "kotlinx.coroutines.flow.FlowKt__ReduceKt", f = "Reduce.kt", l = {183}, m = "firstOrNull")
public final class f_2<T> extends va.c_2 {
    public Object s;

    public Object t;

    public Object u;

    public int v;

    public f_2(ta.e_2<? super f_2> continuation) {
        super((ta.e_2) continuation);
    }

    @Override
    public final Object r(Object result) {
        this.u = result;
        this.v |= Integer.MIN_VALUE;
        return o8.j_2.j(null, this);
    }
}
