package unnamed

/**
 * Read-only iterator over a SnapshotStateListView. current holds the index last returned (one
 * before the start at first); every step checks the index against the view's size. Changing the
 * list through the iterator is refused.
 */
class SnapshotListIterator(
    @JvmField val current: IntRef,
    @JvmField val view: SnapshotStateListView,
) : MutableListIterator<Any> {
    override fun hasPrevious(): Boolean = current.value >= 0

    override fun nextIndex(): Int = current.value + 1

    override fun previous(): Any {
        val oldCurrent = current.value
        Checks.checkIndex(oldCurrent, view.size)
        current.value = oldCurrent - 1
        return view[oldCurrent]
    }

    override fun previousIndex(): Int = current.value

    override fun add(element: Any) = modificationError()

    override fun hasNext(): Boolean = current.value < view.size - 1

    override fun next(): Any {
        val newCurrent = current.value + 1
        Checks.checkIndex(newCurrent, view.size)
        current.value = newCurrent
        return view[newCurrent]
    }

    override fun remove() = modificationError()

    override fun set(element: Any) = modificationError()

    private fun modificationError(): Nothing = error("Cannot modify a state list through an iterator")
}
