/*
 * Gives a read-only list the List contract for lookup, equality and hashing, so a subclass only
 * needs to supply size and get. Equality compares any List element by element in order, whatever
 * its class. The hash code is computed in the same order, so equal lists hash alike.
 */
package unnamed

// The stdlib AbstractList supplies the iterators and sub-list views; this class keeps its own
// index lookups, equality and hash code.
abstract class ReadOnlyList<out E> :
    AbstractList<E>(),
    List<E> {
    /**
     * Scans from the front and returns the first index whose element is == the argument; null
     * matches null.
     */
    override fun indexOf(element: @UnsafeVariance E): Int {
        for ((index, item) in this.withIndex()) {
            if (item == element) return index
        }
        return -1
    }

    override fun iterator(): Iterator<E> = super.iterator()

    override fun lastIndexOf(element: @UnsafeVariance E): Int {
        val iterator = listIterator(size)
        while (iterator.hasPrevious()) {
            // After previous(), nextIndex() equals the index of the element just returned. For a
            // list of size 3 that matches at the end, previous() returns index 2 and nextIndex()
            // is 2.
            if (iterator.previous() == element) return iterator.nextIndex()
        }
        return -1
    }

    override fun listIterator(): ListIterator<E> = super.listIterator(0)
    override fun listIterator(index: Int): ListIterator<E> = super.listIterator(index)
    override fun subList(fromIndex: Int, toIndex: Int): List<E> =
        super.subList(fromIndex, toIndex)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is List<*>) return false
        return orderedEquals(this, other)
    }

    override fun hashCode(): Int = orderedHashCode(this)

    companion object {
        private val maxArraySize: Int = 2147483639

        // Rejects an index outside 0 until size, as List.get requires.
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        internal fun orderedHashCode(collection: Collection<*>): Int {
            var hashCode = 1
            for (element in collection) {
                // Starting from 1, each element multiplies by 31 and adds its hash, wrapping on
                // overflow. For [1, 2] this gives (1·31+1)·31+2 = 994.
                hashCode = hashCode * 31 + (element?.hashCode() ?: 0)
            }
            return hashCode
        }

        // Element-wise comparison in iteration order
        internal fun orderedEquals(collection: Collection<*>, other: Collection<*>): Boolean {
            // Checking sizes first guarantees the other iterator never runs out during the loop.
            if (collection.size != other.size) return false
            val otherIterator = other.iterator()
            for (element in collection) {
                val otherElement = otherIterator.next()
                if (element != otherElement) return false
            }
            return true
        }
    }
}
