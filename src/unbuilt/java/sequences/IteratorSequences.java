/*
 * Turns an Iterator into a Sequence and wraps it in WrappedSequence. The freshly built anonymous
 * sequence is never a WrappedSequence, so the wrapping step always runs here.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import app.util.AppUtilsKt;

public class IteratorSequences extends AppUtilsKt {
    public static final <T> Sequence<T> asSequence(final Iterator<? extends T> it) {
        Intrinsics.checkNotNullParameter(it, "<this>");
        Sequence<T> sequence = new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                // Every call returns the same iterator, so a second walk carries on from where the
                // first one stopped.
                return (Iterator<T>) it;
            }
        };
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        return !(sequence instanceof WrappedSequence) ? new WrappedSequence<T>(sequence) : sequence;
    }
}
