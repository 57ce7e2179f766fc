/*
 * Lets a Sequence be used wherever a java.lang.Iterable is expected, such as a for-each loop. Each
 * iterator call asks the sequence for a new iterator.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class SequenceIterable implements Iterable<Object>, KMappedMarker {
    public final Sequence sequence;

    public SequenceIterable(Sequence sequence2) {
        this.sequence = sequence2;
    }

    @Override // java.lang.Iterable
    public Iterator<Object> iterator() {
        return this.sequence.iterator();
    }
}
