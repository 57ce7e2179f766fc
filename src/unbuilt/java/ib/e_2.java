/*
 * Generic interface whose j() returns a nested a_2 with matching T and V.
 */
package ib;

import app.func.l_2;

public interface e_2<T, V> extends f_2<V>, l_2<T, V> {
    a_2<T, V> j();

    interface a_2<T, V> extends d_2, l_2<T, V> {

    }
}
