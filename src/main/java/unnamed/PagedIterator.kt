package unnamed

import java.util.ConcurrentModificationException

/**
 * Walks a MapBuilder by index. Kind 0 gives entries (BackingMapEntry), kind 1 keys, kind 2 values.
 * remove() drops the last returned entry; any other change to the map makes it throw.
 */
class PagedIterator<K, V>(@JvmField val map: MapBuilder<K, V>, @JvmField val kind: Byte) : ErasedIterator<Map.Entry<K, V>>() {
    @JvmField
    var index = 0

    @JvmField
    var lastIndex = -1

    @JvmField
    var expectedModCount = map.modCount

    private fun checkForComodification() {
        if (map.modCount != expectedModCount) throw ConcurrentModificationException()
    }

    override fun hasNext(): Boolean = index < map.entryCount

    override fun nextItem(): Any? {
        checkForComodification()
        if (index >= map.entryCount) throw NoSuchElementException()
        lastIndex = index++
        return when (kind.toInt()) {
            0 -> BackingMapEntry(map, lastIndex)
            1 -> map.keysArray[lastIndex]
            else -> map.valuesArray!![lastIndex]
        }
    }

    override fun remove() {
        checkForComodification()
        check(lastIndex != -1) { "Call next() before removing element from the iterator." }
        map.removeKeyAt(lastIndex)
        index = lastIndex
        lastIndex = -1
        expectedModCount = map.modCount
    }
}

/**
 * Iterator whose element type is only declared: next() hands on whatever nextItem() gives, so one
 * class can walk entries, keys or values.
 */
abstract class ErasedIterator<E> : MutableIterator<E> {
    abstract fun nextItem(): Any?

    @Suppress("UNCHECKED_CAST")
    override fun next(): E = nextItem() as E
}
