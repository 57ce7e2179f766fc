/*
 * Generic interface whose only method, a, takes a c_2 of a supertype of T and a continuation.
 */
package ob;

public interface b_2<T> {
    Object a(c_2<? super T> flowCollector, ta.e_2<? super qa.m_2> continuation);
}
