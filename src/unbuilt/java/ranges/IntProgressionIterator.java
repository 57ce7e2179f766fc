/*
 * Walks an arithmetic sequence of ints from first toward end by step, and yields end as the last
 * value. nextInt clears hasNextValue when it reaches end and throws on any call after that.
 */
package ranges;

import java.util.NoSuchElementException;

import iterators.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int end;
    public boolean hasNextValue;
    public int nextValue;
    public final int step;

    public IntProgressionIterator(int first, int end, int step) {
        this.step = step;
        this.end = end;
        // The sequence is non-empty when step is positive and first <= end, or when step is not
        // positive and first >= end; for example (5, 1, 1) is empty.
        boolean z = true;
        if (step > 0) {
            if (first > end) {
                z = false;
            }
        } else if (first < end) {
            z = false;
        }
        this.hasNextValue = z;
        // An empty sequence parks nextValue at end, so nextInt takes the end branch with
        // hasNextValue false and throws.
        this.nextValue = !z ? end : first;
    }

    @Override // iterators.IntIterator
    public int nextInt() {
        int i = this.nextValue;
        // Stopping depends on nextValue landing exactly on end: (1, 5, 2) yields 1, then 3, then
        // 5, and stops.
        if (i == this.end) {
            if (this.hasNextValue) {
                this.hasNextValue = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.nextValue = this.step + i;
        }
        return i;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return this.hasNextValue;
    }
}
