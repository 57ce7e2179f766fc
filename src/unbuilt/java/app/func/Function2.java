/*
 * Generic callback taking two arguments and returning a result of type R.
 */
package app.func;

import qa.a_2;

public interface Function2<T1, T2, R> extends a_2<R> {
    R invoke(T1 p1, T2 p2);
}
