/*
 * Int helpers built around a_3, a List<Integer> view over a slice [start, end) of an int array.
 * checkedCast narrows a long only when no bits are lost, and b turns a collection of numbers into
 * a new int array, copying just the slice when given an a_3. Neither construction nor subList
 * copies the array, so writes through set show up in the caller's array and in every other view
 * over it.
 */
package u8;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import s8.Preconditions;
import s8.Strings;

public final class Ints {
    public static int checkedCast(long value) {
        int result = (int) value;
        // The round trip detects loss: 2147483648L casts to -2147483648, which widens back to a
        // different long and throws; 42L passes unchanged.
        if (((long) result) != value) {
            throw new IllegalArgumentException(Strings.a("Out of range: %s", Long.valueOf(value)));
        }
        return result;
    }

    public static int[] b(Collection<? extends Number> collection) {
        if (collection instanceof a_3) {
            a_3 intArrayView = (a_3)collection;
            // copyOfRange returns a new array, so the result never shares storage with the view.
            return Arrays.copyOfRange(intArrayView.array, intArrayView.start, intArrayView.end);
        } else {
            Object[] array = collection.toArray();
            int length = array.length;
            int[] array2 = new int[length];
            for (int i = 0; i < length; i++) {
                Object o = array[i];
                // A null element throws NullPointerException; other Number types are narrowed by
                // intValue, so 2.9 becomes 2 and 5000000000L wraps to 705032704.
                Objects.requireNonNull(o);
                array2[i] = ((Number)o).intValue();
            }
            return array2;
        }
    }

    public static class a_3 extends AbstractList<Integer> implements RandomAccess, Serializable {
        public final int[] array;
        public final int start;
        public final int end;

        /**
         * The view's index 0 is array[start], here the whole array with no copy made.
         */
        public a_3(int[] array) {
            this.array = array;
            this.start = 0;
            this.end = array.length;
        }

        public a_3(int[] array, int start, int end) {
            this.array = array;
            this.start = start;
            this.end = end;
        }

        @Override
        public boolean equals(@NullableDecl Object object) {
            if (object == this) {
                return true;
            }
            // Two a_3 views compare element by element over their own slices, so views on
            // different arrays or offsets can be equal; anything else goes to AbstractList.equals.
            if (object instanceof a_3) {
                a_3 intArrayView = (a_3)object;
                int size = this.size();
                if (intArrayView.size() != size) {
                    return false;
                }
                for (int i = 0; i < size; i++) {
                    if (this.array[this.start + i] != intArrayView.array[intArrayView.start + i]) {
                        return false;
                    }
                }
                return true;
            }

            return super.equals(object);
        }


        @Override
        public int hashCode() {
            int hashCode = 1;

            // Same formula as List.hashCode, since Integer.hashCode is the value itself, so it
            // matches equal lists of other types: [1, 2] gives (31 + 1) × 31 + 2 = 994.
            for (int i = this.start; i < this.end; i++) {
                hashCode = hashCode * 31 + Integer.valueOf(array[i]).hashCode();
            }
            return hashCode;
        }

        @Override
        public Integer get(int index) {
            Preconditions.b(index, this.size());
            return this.array[this.start + index];
        }


        @Override
        public boolean contains(Object o) {
            return (o instanceof Integer) && this.indexOf(o) != -1;
        }


        @Override
        public int indexOf(Object o) {
            // Scans the slice from start and turns the array index back into a view index.
            // Example: array {7, 8, 9, 8} with start 1 and end 4 finds 8 at array index 1 and
            // returns 0; a Long 8L is not an Integer and gives -1.
            int i = -1;
            if (o instanceof Integer) {
                int[] array = this.array;
                int j = (Integer)o;
                int start = this.start;
                while (true) {
                    if (start >= this.end) {
                        start = -1;
                        break;
                    }
                    if (array[start] == j) {
                        break;
                    }
                    start++;
                }

                if (start >= 0) {
                    i = start - this.start;
                }
            }
            return i;
        }


        @Override
        public int lastIndexOf(Object o) {
            int i = -1;
            if (o instanceof Integer) {
                int[] array = this.array;
                int j = (Integer)o;
                int index;
                // Scans backward from end - 1; in the same example 8 is found at array index 3 and
                // returned as 2.
                for (index = this.end - 1; true; index--) {
                    if (index < this.start) {
                        index = -1;
                        break;
                    }
                    if (array[index] == j) {
                        break;
                    }
                }

                if (index >= 0) {
                    i = index - this.start;
                }
            }
            return i;
        }

        @Override
        public Integer set(int index, Integer value) {
            Preconditions.b(index, this.size());
            int[] array = this.array;
            int start = this.start;
            // The old value is read before the null check, so a null argument throws without
            // changing the array; otherwise the write goes to the shared array.
            int oldValue = array[start + index];
            Objects.requireNonNull(value);
            array[start + index] = value;
            return oldValue;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        /**
         * Sublist view
         */
        @Override
        public List<Integer> subList(int startIndex, int endIndex) {
            Preconditions.d(startIndex, endIndex, this.size());
            // Offsets add to this view's start: a view starting at 2 given subList(1, 3) covers
            // array indexes 3 and 4. Equal bounds return Collections.emptyList() instead of a
            // view.
            return startIndex == endIndex ? Collections.emptyList() : new a_3(this.array, this.start + startIndex, this.start + endIndex);
        }

        @Override
        public int size() {
            return this.end - this.start;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder(this.size() * 5);
            stringBuilder.append('[').append(this.array[this.start]);
            int i = this.start;
            do {
                i++;
                if (i >= this.end)
                    break;
                stringBuilder.append(", ").append(this.array[i]);
            } while (true);
            return stringBuilder.append(']').toString();
        }
    }

}
