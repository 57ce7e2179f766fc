/*
 * Closed int range with step 1; any range whose first exceeds its last is empty.
 */
package ranges;

public final class IntRange extends IntProgression {
    public static final IntRange NULL_RANGE = null;
    public static final IntRange EMPTY = new IntRange(1, 0);

    @Override // ranges.IntProgression
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // All empty ranges are equal whatever their bounds, e.g. 1..0 equals 5..3.
            if (isEmpty() && ((IntRange) other).isEmpty()) {
                return true;
            }
            IntRange intRange = (IntRange) other;
            if (this.first == intRange.first && this.last == intRange.last) {
                return true;
            }
        }
        return false;
    }

    @Override // ranges.IntProgression
    public int hashCode() {
        if (isEmpty()) {
            // Every empty range hashes to -1, so ranges that are equal under the empty rule share
            // a hash code; 2..5 hashes to 2*31+5 = 67.
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    @Override // ranges.IntProgression
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override // ranges.IntProgression
    public String toString() {
        // Empty ranges print their raw bounds too, e.g. EMPTY prints "1..0".
        return this.first + ".." + this.last;
    }

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }
}
