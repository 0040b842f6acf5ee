package unnamed

/**
 * A part of the old list [oldStart, oldEnd) and of the new list [newStart, newEnd) still to split.
 */
class DiffRange {
    @JvmField var oldStart = 0
    @JvmField var oldEnd = 0
    @JvmField var newStart = 0
    @JvmField var newEnd = 0

    fun oldSize(): Int = oldEnd - oldStart

    fun newSize(): Int = newEnd - newStart
}
