package unnamed

/**
 * Storage of an open-addressing hash set (androidx.collection's ScatterSet layout), filled by the
 * snapshot code that adds a state to a snapshot's modified set. metadata holds one control byte a
 * slot, 8 to a word (0x80 empty, 0xFE deleted, 0xFF the sentinel after the last slot, else the low
 * 7 hash bits of a full slot), with the first 7 bytes cloned after the sentinel so a group of 8
 * can be read from any slot. capacity is always 2^n - 1 (or 0) and doubles as the probe mask;
 * growthLimit is how many empty slots may still be filled before the table must grow.
 */
class HashSetTable(initialCapacity: Int) {
    @JvmField
    var metadata: LongArray = EMPTY_GROUP

    @JvmField
    var elements: Array<Any?> = arrayOfNulls(0)

    @JvmField
    var capacity = 0

    @JvmField
    var size = 0

    @JvmField
    var growthLimit = 0

    init {
        allocateStorage(initialCapacity)
    }

    /** Empties the table and gives it room for at least [initialCapacity] slots. */
    fun allocateStorage(initialCapacity: Int) {
        // Rounded up to 2^n - 1, at least 7; for example 6 gives 7 and 15 stays 15.
        val newCapacity = if (initialCapacity > 0) {
            maxOf(7, -1 ushr Integer.numberOfLeadingZeros(initialCapacity))
        } else {
            0
        }
        capacity = newCapacity
        metadata = if (newCapacity == 0) {
            EMPTY_GROUP.copyOf()
        } else {
            LongArray((((newCapacity + 1 + 7) + 7) and 7.inv()) shr 3).also { it.fill(ALL_EMPTY) }
        }
        if (newCapacity != 0) {
            val i = newCapacity shr 3
            val b = (newCapacity and 7) shl 3
            metadata[i] = (metadata[i] and (0xffL shl b).inv()) or (0xffL shl b)
        }
        elements = arrayOfNulls(newCapacity)
        growthLimit = (if (newCapacity == 7) 6 else newCapacity - newCapacity / 8) - size
    }

    /** The first empty or deleted slot on the probe sequence that starts at [hash1]. */
    fun findInsertSlot(hash1: Int): Int {
        val probeMask = capacity
        var probeOffset = hash1 and probeMask
        var probeIndex = 0
        while (true) {
            val i = probeOffset shr 3
            val b = (probeOffset and 7) shl 3
            val group = (metadata[i] ushr b) or ((metadata[i + 1] shl (64 - b)) and (-(b.toLong()) shr 63))
            // High bit set and bit 0 clear: 0x80 (empty) or 0xFE (deleted).
            val m = group and (group.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            if (m != 0L) {
                return (probeOffset + (java.lang.Long.numberOfTrailingZeros(m) shr 3)) and probeMask
            }
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and probeMask
        }
    }

    companion object {
        // 0x8080808080808080: eight empty slots.
        private const val ALL_EMPTY = -0x7f7f7f7f7f7f7f80L

        // The sentinel followed by empty slots, then a word of sentinels.
        private val EMPTY_GROUP = longArrayOf(-0x7f7f7f7f7f7f7f01L, -1L)
    }
}
