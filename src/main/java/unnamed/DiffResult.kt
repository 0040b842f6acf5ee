package unnamed

/**
 * The matches of one diff run (diagonals sorted by old position). The two search arrays are kept
 * as given.
 */
class DiffResult(
    @JvmField val context: DiffContext,
    @JvmField val diagonals: List<DiffDiagonal>,
    @JvmField val forward: IntArray,
    @JvmField val backward: IntArray,
) {
    /**
     * The new position of the old item at oldPosition, or -1 when it has no match.
     */
    fun oldToNewPosition(oldPosition: Int): Int {
        if (oldPosition < 0 || oldPosition >= context.oldSize) {
            throw IndexOutOfBoundsException("Index out of bounds - passed position = $oldPosition, old list size = ${context.oldSize}")
        }
        for (d in diagonals) {
            if (oldPosition >= d.x && oldPosition < d.x + d.size) return d.y + (oldPosition - d.x)
        }
        return -1
    }
}
