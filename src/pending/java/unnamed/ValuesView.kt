package unnamed

/**
 * Read-only values view of a ReadOnlyMap: walks its entries, and asks the map for membership.
 */
class ValuesView<V>(@JvmField val map: ReadOnlyMap<*, V>, @JvmField val kind: Int) : AbstractCollection<V>() {
    override val size: Int
        get() = map.size

    override fun contains(element: V): Boolean {
        return map.containsValue(element)
    }

    override fun iterator(): Iterator<V> {
        val entries = map.entries.iterator()
        return object : Iterator<V> {
            override fun hasNext(): Boolean = entries.hasNext()
            override fun next(): V = entries.next().value
        }
    }
}
