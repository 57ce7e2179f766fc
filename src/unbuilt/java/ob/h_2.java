/*
 * Extends b_2 and g_2 with a value of T that can be read and written.
 */
package ob;

public interface h_2<T> extends b_2, g_2<T> {
    T getValue();

    void setValue(T value);
}
