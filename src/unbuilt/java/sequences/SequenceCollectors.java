/*
 * Copies every element of a sequence, in iteration order, into a new ArrayList. It returns
 * whatever d.d_2.q gives back for that list.
 */
package sequences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

public final class SequenceCollectors extends IteratorSequences {
    public static final <T> List<T> toList(Sequence<? extends T> sequence) {
        ArrayList destination = new ArrayList();
        Iterator<? extends T> iterator = sequence.iterator();
        // The whole sequence is consumed here, so an endless sequence never returns.
        while (iterator.hasNext()) {
            Object element = iterator.next();
            destination.add(element);
        }
        return d.d_2.q(destination);
    }
}
