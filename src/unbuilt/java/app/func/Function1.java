/*
 * Generic callback taking one argument and returning a result of type R.
 */
package app.func;

import qa.a_2;

public interface Function1<T1, R> extends a_2<R> {
    R invoke(T1 p1);
}
