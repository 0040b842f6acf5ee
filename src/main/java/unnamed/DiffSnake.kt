package unnamed

/**
 * The middle snake found in a range, from (startX, startY) to (endX, endY); reverse when found by
 * the backward search.
 */
class DiffSnake {
    @JvmField var startX = 0
    @JvmField var startY = 0
    @JvmField var endX = 0
    @JvmField var endY = 0
    @JvmField var reverse = false

    /**
     * Length of the matching run: the smaller of the two extents.
     */
    fun diagonalSize(): Int = Math.min(endX - startX, endY - startY)
}
