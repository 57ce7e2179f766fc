/*
 * Interface with no members of its own that extends both b_2 and c_2 of T.
 */
package ob;

public interface g_2<T> extends b_2, c_2<T> {
}
