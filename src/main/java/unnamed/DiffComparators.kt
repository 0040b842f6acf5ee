package unnamed

/**
 * Orders diagonals by their old position, then by their new position.
 */
object DiffComparators {
    @JvmField
    val byDiagonal: Comparator<DiffDiagonal> = Comparator { a, b ->
        if (a.x != b.x) a.x - b.x else a.y - b.y
    }
}
