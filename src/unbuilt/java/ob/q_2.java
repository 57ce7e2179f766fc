/*
 * c_2 implementation whose b method always throws a NullPointerException.
 */
package ob;

public final class q_2 implements c_2<Object> {
    @Override
    public Object b(Object value, ta.e_2<? super qa.m_2> continuation) {
        throw null;
    }
}
