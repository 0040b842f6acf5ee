/*
 * A read-and-remove entry set view over a MapBuilder. Size, emptiness, containment and clearing
 * all go straight to the shared map. Iteration is handed to a PagedIterator that starts at
 * position 0. An entry matches only when its key is found and the value stored at that key's index
 * is equal. Removals check the map's mutability before they touch it, and adding entries is
 * refused.
 */
package unnamed

class EntrySetView<K, V>(
    @JvmField val map: MapBuilder<K, V>
) : AbstractEntrySet<K, V>(0) {

    override val size: Int get() = map.entryCount

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    override fun containsEntry(element: Map.Entry<K, V>): Boolean {
        val key = element.key
        // A negative index means the key is absent, so the entry cannot be contained whatever its
        // value.
        val index = map.findKey(key)
        if (index < 0) return false
        // Values sit at the same index as their keys, so the slot that findKey returns also
        // locates the value.
        val values = map.valuesArray!!
        return values[index] == element.value
    }

    override fun iterator(): MutableIterator<Map.Entry<K, V>> {
        return PagedIterator<K, V>(map, 0)
    }

    /**
     * Adding entries through this view is not supported.
     */
    override fun add(element: Map.Entry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    /**
     * Adding entries through this view is not supported.
     */
    override fun addAll(elements: Collection<Map.Entry<K, V>>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun removeEntry(element: Map.Entry<K, V>): Boolean {
        // The mutability check runs before the lookup, so it applies even when the entry is not
        // present.
        map.checkIsMutable()
        val key = element.key
        val index = map.findKey(key)
        if (index < 0) return false
        val values = map.valuesArray!!
        // The key and the value must both match. An entry whose key exists with a different value
        // stays in place, and the call returns false.
        return if (values[index] == element.value) {
            map.removeKeyAt(index)
            true
        } else {
            false
        }
    }

    override fun containsAll(elements: Collection<Map.Entry<K, V>>): Boolean = map.containsAll(elements)

    /**
     * The mutability check comes first, so a read-only map is checked even when the base
     * implementation would find nothing to remove.
     */
    override fun removeAll(elements: Collection<Map.Entry<K, V>>): Boolean {
        map.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Map.Entry<K, V>>): Boolean {
        map.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun clear() {
        map.clear()
    }

}
