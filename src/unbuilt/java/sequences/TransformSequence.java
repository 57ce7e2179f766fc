/*
 * Lazy mapping over a sequence. Each iterator holds a new iterator on the source and applies
 * transform only inside next. The function therefore runs once per element fetched, and never for
 * elements that are not fetched.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class TransformSequence<T, R> implements Sequence<R> {
    public final Sequence<T> source;
    public final Function1<T, R> transform;

    public TransformSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> function1) {
        this.source = (Sequence<T>) sequence;
        this.transform = (Function1<T, R>) function1;
    }

    @Override // kotlin.sequences.Sequence
    public Iterator<R> iterator() {
        return new MapIterator();
    }

    private final class MapIterator implements Iterator<R>, KMappedMarker {
        /**
         * Each MapIterator opens its own source iterator, so every pass walks the source again.
         */
        public final Iterator<T> iterator = source.iterator();

        @Override // java.util.Iterator
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override // java.util.Iterator
        public R next() {
            return transform.invoke(this.iterator.next());
        }

        @Override // java.util.Iterator
        public boolean hasNext() {
            // hasNext does not call transform; the mapped sequence ends when the source does.
            return this.iterator.hasNext();
        }
    }
}
