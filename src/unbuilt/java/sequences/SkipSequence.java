/*
 * Lazy sequence that leaves out the first count elements of a source sequence. drop combines
 * further skips into one SkipSequence over the same source by adding the counts. Each iterator
 * skips its elements on its first hasNext or next call, not when it is created.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class SkipSequence<T> implements Sequence<T>, DroppableSequence<T> {
    public final Sequence<T> source;
    public final int count;

    public SkipSequence(Sequence<? extends T> sequence, int i) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.source = (Sequence<T>) sequence;
        this.count = i;
        // A count of 0 is allowed and yields every element; a negative count throws.
        if (!(i >= 0)) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + i + '.').toString());
        }
    }

    @Override
    public Sequence<T> drop(int i) {
        // For example, count 3 then drop(2) gives one SkipSequence over the source with count 5.
        int i2 = this.count + i;
        // on overflow, wrap this sequence instead of combining the counts
        if (i2 < 0) {
            return new SkipSequence<>(this, i);
        }
        // Adding the counts keeps a single layer, so repeated drop calls do not build nested
        // iterators.
        return new SkipSequence<>(this.source, i2);
    }

    @Override
    public Iterator<T> iterator() {
        return new SkipIterator(this);
    }

    private final class SkipIterator implements Iterator<T>, KMappedMarker {
        public final Iterator<T> iterator;
        /**
         * Skips still to make. It drops to 0 after the first drop call, or stays above 0 when the
         * source ran out first.
         */
        public int left;

        public SkipIterator(SkipSequence<T> skipSequence) {
            this.iterator = skipSequence.source.iterator();
            this.left = skipSequence.count;
        }

        public final void drop() {
            // Stops early on a short source. For example, 2 elements with count 5 leave an empty
            // iterator, and hasNext returns false.
            while (this.left > 0 && this.iterator.hasNext()) {
                this.iterator.next();
                this.left--;
            }
        }

        @Override // java.util.Iterator
        public boolean hasNext() {
            // The skip runs on first use, so creating an iterator consumes nothing from the
            // source.
            drop();
            return this.iterator.hasNext();
        }

        @Override // java.util.Iterator
        public T next() {
            drop();
            // Once left is 0, drop does nothing, so later calls pass elements straight through.
            return this.iterator.next();
        }

        @Override // java.util.Iterator
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
