package unnamed

/**
 * An immutable set of snapshot ids (compose runtime's SnapshotIdSet): ids offset..offset+63 are
 * the bits of [lowBits], offset+64..offset+127 those of [highBits], and ids below [offset] are
 * kept sorted in [values]. Adding returns a new set.
 */
class LongSet(
    @JvmField val highBits: Long,
    @JvmField val lowBits: Long,
    @JvmField val offset: Long,
    @JvmField val values: LongArray?,
) : Iterable<Long> {

    /** Whether [id] is in the set. */
    fun contains(id: Long): Boolean {
        val index = id - offset
        return if (index >= 0 && index < Long.SIZE_BITS) {
            (1L shl index.toInt()) and lowBits != 0L
        } else if (index >= Long.SIZE_BITS && index < Long.SIZE_BITS * 2) {
            (1L shl (index - Long.SIZE_BITS).toInt()) and highBits != 0L
        } else if (index > 0) {
            false
        } else {
            values?.let { it.binarySearch(id) >= 0 } ?: false
        }
    }

    /** The set with [id] added (this set when it holds id already). */
    fun add(id: Long): LongSet {
        val index = id - offset
        if (index >= 0 && index < Long.SIZE_BITS) {
            val mask = 1L shl index.toInt()
            if (lowBits and mask == 0L) return LongSet(highBits, lowBits or mask, offset, values)
        } else if (index >= Long.SIZE_BITS && index < Long.SIZE_BITS * 2) {
            val mask = 1L shl (index - Long.SIZE_BITS).toInt()
            if (highBits and mask == 0L) return LongSet(highBits or mask, lowBits, offset, values)
        } else if (index >= Long.SIZE_BITS * 2) {
            if (!contains(id)) {
                // Moves the bit words up until id falls in them; the ids of a word moved out go
                // into values.
                var newHigh = highBits
                var newLow = lowBits
                var newOffset = offset
                var below: MutableList<Long>? = null
                val targetOffset = (id + 1) / Long.SIZE_BITS * Long.SIZE_BITS
                while (newOffset < targetOffset) {
                    if (newLow != 0L) {
                        if (below == null) below = values?.toMutableList() ?: mutableListOf()
                        for (bit in 0 until Long.SIZE_BITS) {
                            if (newLow and (1L shl bit) != 0L) below.add(newOffset + bit)
                        }
                    }
                    if (newHigh == 0L) {
                        newOffset = targetOffset
                        newLow = 0L
                        break
                    }
                    newLow = newHigh
                    newHigh = 0L
                    newOffset += Long.SIZE_BITS
                }
                return LongSet(newHigh, newLow, newOffset, below?.toLongArray() ?: values).add(id)
            }
        } else {
            val array = values ?: return LongSet(highBits, lowBits, offset, longArrayOf(id))
            val location = array.binarySearch(id)
            if (location < 0) {
                val insertAt = -(location + 1)
                val newValues = LongArray(array.size + 1)
                array.copyInto(newValues, 0, 0, insertAt)
                array.copyInto(newValues, insertAt + 1, insertAt)
                newValues[insertAt] = id
                return LongSet(highBits, lowBits, offset, newValues)
            }
        }
        return this
    }

    /** The ids in ascending order. */
    override fun iterator(): Iterator<Long> =
        sequence { with(BitIndexSuspendLambda(this@LongSet)) { yieldIndices() } }.iterator()

    companion object {
        @JvmField
        val EMPTY = LongSet(0L, 0L, 0L, null)
    }
}
