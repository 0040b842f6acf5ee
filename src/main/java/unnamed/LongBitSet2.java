/*
 * Holds longs in an array where only the first size slots count as contents. Equality, hashing and
 * the bracketed text form read only those slots, so entries past size never matter.
 */
package unnamed;

public final class LongBitSet2 {
    public int size;
    public long[] words;

    /**
     * A capacity of 0 shares androidx's empty long array instead of allocating a new one; size
     * starts at 0 either way.
     */
    public LongBitSet2(int capacity) {
        long[] words;
        if (capacity == 0) {
            words = androidx.collection.LongSetKt.getEmptyLongArray();
        } else {
            words = new long[capacity];
        }

        this.words = words;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof LongBitSet2) {
            LongBitSet2 otherSet = (LongBitSet2) other;
            int size = this.size;
            if (otherSet.size == size) {
                long[] words = this.words;
                long[] otherWords = otherSet.words;
                // The range 0 until size ends at size - 1. The loop compares slot by slot and
                // returns true once the last slot matches; for example, [5, 7] against [5, 8]
                // fails at index 1.
                kotlin.ranges.IntRange range = kotlin.ranges.RangesKt.until(0, size);
                int first = range.getFirst();
                int last = range.getLast();
                if (first <= last) {
                    for (; words[first] == otherWords[first]; first++) {
                        if (first == last) {
                            return true;
                        }
                    }

                    return false;
                }

                // Two empty sets give first 0 and last -1, so they are equal without comparing any
                // slot.
                return true;
            }
        }

        return false;
    }

    @Override
    public final String toString() {
        // Produces entries separated by ", ", for example "[1, 2]", or "[]" when size is 0.
        StringBuilder builder = new StringBuilder("[");
        long[] words = this.words;
        int size = this.size;

        for (int i = 0; i < size; i++) {
            long value = words[i];
            if (i == -1) {
                builder.append((CharSequence) "...");
                return builder.toString();
            }

            if (i != 0) {
                builder.append((CharSequence) ", ");
            }

            builder.append(value);
        }

        builder.append((CharSequence) "]");
        return builder.toString();
    }

    @Override
    public final int hashCode() {
        long[] words = this.words;
        int size = this.size;

        int hash = 0;
        // This is an order-free sum: [1, 2] and [2, 1] both hash to (1 + 2) * 31 = 93.
        for (int i = 0; i < size; ++i) {
            hash += Long.hashCode(words[i]) * 31;
        }

        return hash;
    }
}
