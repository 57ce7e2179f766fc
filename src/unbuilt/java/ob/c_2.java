/*
 * Generic interface whose only method, b, takes a value of T and a continuation.
 */
package ob;

public interface c_2<T> {
    Object b(T t, ta.e_2<? super qa.m_2> continuation);
}
