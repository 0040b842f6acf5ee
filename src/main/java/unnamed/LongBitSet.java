/*
 * Keeps an ordered sequence of booleans where insert and remove shift every later bit by one
 * position, carrying the bit that crosses a 64-bit boundary into or out of the next node. get,
 * set, insert and remove on high indices grow the chain through ensureNext, while clear and
 * countBitsBefore never add nodes.
 */
package unnamed;

// Bit set stored in 64-bit words, chained to a further word for higher indices
public final class LongBitSet {
    public LongBitSet next;
    public long bits = 0L;

    /**
     * Clearing past the end of the chain does nothing, since a missing word reads as all zeros.
     */
    public final void clear(int index) {
        if (index >= 64) {
            LongBitSet next = this.next;
            if (next != null) next.clear(index - 64);
            return;
        }
        bits &= ~(1L << index);
    }

    public final int countBitsBefore(int index) {
        LongBitSet next = this.next;
        if (next == null) {
            long bits = this.bits;
            if (index >= 64) {
                return Long.bitCount(bits);
            }
            // (1L << index) - 1 masks the bits below index; for index 3 the mask is 0b111, so only
            // bits 0 to 2 are counted.
            return Long.bitCount((1L << index) - 1L & bits);
        }
        if (index < 64) {
            return Long.bitCount((1L << index) - 1L & this.bits);
        }
        int nextCount = next.countBitsBefore(index - 64);
        return Long.bitCount(this.bits) + nextCount;
    }

    public final void ensureNext() {
        if (next == null) {
            next = new LongBitSet();
        }
    }

    public final boolean get(int index) {
        if (index >= 64) {
            // Reading a high index creates the next node if it is missing, unlike clear.
            ensureNext();
            return next.get(index - 64);
        }
        return (bits & (1L << index)) != 0L;
    }

    /**
     * Example: bits 0b1011, insert(1, false): mask 0b1, the upper part 0b1010 shifts to 0b10100,
     * OR the low part 0b1 gives 0b10101, and bit 1 stays clear.
     */
    public final void insert(int index, boolean value) {
        if (index >= 64) {
            ensureNext();
            next.insert(index - 64, value);
            return;
        }
        long bits = this.bits;
        // Bit 63 is saved before the shift drops it, then inserted at index 0 of the next node.
        boolean highBit = (bits & 0x8000000000000000L) != 0L;
        long mask = (1L << index) - 1L;
        this.bits = ((bits & ~mask) << 1) | (bits & mask);
        if (value) set(index);
        else clear(index);
        // No node is added when the dropped bit was zero and there is no next node.
        if (!highBit && next == null) return;
        ensureNext();
        next.insert(0, highBit);
    }

    public final boolean remove(int index) {
        if (index >= 64) {
            ensureNext();
            return next.remove(index - 64);
        }
        // Example: bits 0b10110, remove(1): the bit is cleared to give 0b10100, the part above
        // index rotates right to 0b1010, and true is returned.
        long bit = 1L << index;
        long bits = this.bits;
        boolean wasSet = (bits & bit) != 0L;
        long cleared = bits & ~bit;
        this.bits = cleared;
        long lowMask = bit - 1L;
        // The removed bit is cleared before rotating, so bit 63 always ends up zero, ready to take
        // index 0 of the next node.
        this.bits = (cleared & lowMask) | Long.rotateRight(cleared & ~lowMask, 1);
        LongBitSet next = this.next;
        if (next != null) {
            if (next.get(0)) {
                set(63);
            }
            // The rest of the chain shifts down by one; nodes that become empty stay in the chain.
            next.remove(0);
        }
        return wasSet;
    }

    public final void reset() {
        // Zeros every node but keeps the chain's length.
        bits = 0L;
        LongBitSet next = this.next;
        if (next != null) next.reset();
    }

    public final void set(int index) {
        if (index >= 64) {
            ensureNext();
            next.set(index - 64);
            return;
        }
        bits |= 1L << index;
    }

    @Override
    public final String toString() {
        if (next == null) {
            return Long.toBinaryString(bits);
        }
        return next.toString() + "xx" + Long.toBinaryString(bits);
    }
}
