/*
 * Singleton comparator that puts Comparable values in ascending order through compareTo.
 * reversed() returns the ReverseOrder singleton rather than a new wrapper, and ReverseOrder
 * returns here in turn.
 */
package ordering;

import java.util.Comparator;

import w2.e_2;

public final class NaturalOrder implements Comparator {
    public static final NaturalOrder INSTANCE = new NaturalOrder();

    @Override // java.util.Comparator
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) ReverseOrder.INSTANCE;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // An argument that is not Comparable fails here with a ClassCastException.
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        e_2.j(comparable, "a");
        e_2.j(comparable2, "b");
        return comparable.compareTo(comparable2);
    }
}
