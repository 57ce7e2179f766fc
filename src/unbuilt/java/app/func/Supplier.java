/*
 * Supplies a value of type T on each call, taking no arguments.
 */
package app.func;

import qa.a_2;

public interface Supplier<T> extends a_2<T> {
    T get();
}
