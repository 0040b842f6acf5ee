package unnamed

/**
 * Base of a map's entry-set view: membership and removal go through containsEntry and
 * removeEntry, which see only entries. The int only tells the views apart.
 */
abstract class AbstractEntrySet<K, V>(@JvmField val setKind: Int) : AbstractMutableSet<Map.Entry<K, V>>() {
    abstract fun containsEntry(element: Map.Entry<K, V>): Boolean

    abstract fun removeEntry(element: Map.Entry<K, V>): Boolean

    final override fun contains(element: Map.Entry<K, V>): Boolean = containsEntry(element)

    override fun remove(element: Map.Entry<K, V>): Boolean = removeEntry(element)
}
