/*
 * Generic callback taking three arguments and returning a result of type R.
 */
package app.func;

import qa.a_2;

public interface Function3<T1, T2, T3, R> extends a_2<R> {
    R invoke(T1 p1, T2 p2, T3 p3);
}
