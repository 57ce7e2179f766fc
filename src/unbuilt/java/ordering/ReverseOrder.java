/*
 * Singleton mirror of NaturalOrder. compare swaps its operands, so compare(1, 2) calls
 * 2.compareTo(1), gets a positive value and puts larger values first.
 */
package ordering;

import java.util.Comparator;

import w2.e_2;

public final class ReverseOrder implements Comparator {
    public static final ReverseOrder INSTANCE = new ReverseOrder();

    /**
     * Reversing twice gives back NaturalOrder.INSTANCE, with no new object created.
     */
    @Override // java.util.Comparator
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) NaturalOrder.INSTANCE;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        e_2.j(comparable, "a");
        e_2.j(comparable2, "b");
        return comparable2.compareTo(comparable);
    }
}
