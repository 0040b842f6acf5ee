package unnamed

/**
 * Yields explicit values first, then offset+0..63 from lowBits, then offset+64..127 from highBits,
 * ascending within each word. For example offset 10 and lowBits 0b101 yield 10 and 12.
 */
internal class BitIndexSuspendLambda(
    private val longSet: LongSet
) {
    // Yields the explicit values first, then the set bits of both words relative to the offset
    suspend fun SequenceScope<Long>.yieldIndices() {
        val values = longSet.values
        val pivot = longSet.offset
        val lowBits = longSet.lowBits
        val highBits = longSet.highBits

        values?.forEach { yield(it) }

        repeat(64) { index ->
            if (lowBits and (1L shl index) != 0L) {
                yield(pivot + index)
            }
        }

        repeat(64) { index ->
            if (highBits and (1L shl index) != 0L) {
                yield(pivot + 64 + index)
            }
        }
    }
}
