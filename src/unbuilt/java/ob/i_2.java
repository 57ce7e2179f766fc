/*
 * Subclass of a_2 whose field p stores a two-argument function that takes a c_2 collector and a
 * continuation.
 */
package ob;

public final class i_2<T> extends a_2<T> {
    public final bb.p_2<c_2<? super T>, ta.e_2<? super qa.m_2>, Object> p;

    public i_2(bb.p_2<? super c_2<? super T>, ? super ta.e_2<? super qa.m_2>, ? extends Object> function2) {
        this.p = (bb.p_2<c_2<? super T>, ta.e_2<? super qa.m_2>, Object>) (bb.p_2) function2;
    }

}
