/*
 * Walks a SimpleArrayMap by index and returns itself as every entry. An entry therefore stays
 * usable only until the next call to next or remove. entryValid enforces this rule, and the entry
 * methods throw IllegalStateException when it is false. Because removal shifts later entries down,
 * index and the end bound move back with it.
 */
package unnamed

import androidx.collection.SimpleArrayMap

class MapEntryIterator<K, V>(private val map: SimpleArrayMap<K, V>) : MutableIterator<MutableMap.MutableEntry<K, V>>, MutableMap.MutableEntry<K, V> {

    /** Stores the actual position in the map to modify.  */
    private var index: Int
    /** Index of the last entry; iteration stops there.  */
    private var no: Int
    /** Indicates whether the current entry may be accessed.  */
    private var entryValid = false

    init {
        // An empty map gives no = -1, so hasNext is false from the start.
        no = map.size() - 1
        index = -1
    }

    /**
     * Two entries compare equal if their keys and values are equal.
     */
    override fun equals(other: Any?): Boolean {
        check(entryValid != false) { "This container does not support retaining Map.Entry objects" }
        return other is Map.Entry<*, *> &&
                other.key == map.keyAt(index) &&
                other.value == map.valueAt(index)
    }

    override val key: K
        get() {
            check(entryValid != false) { "This container does not support retaining Map.Entry objects" }
            return map.keyAt(index)
        }

    override val value: V
        get() {
            check(entryValid != false) { "This container does not support retaining Map.Entry objects" }
            return map.valueAt(index)
        }

    override fun hasNext(): Boolean {
        return index < no
    }

    override fun hashCode(): Int {
        check(entryValid != false) { "This container does not support retaining Map.Entry objects" }
        val key = map.keyAt(index)
        val value = map.valueAt(index)
        // Follows the Map.Entry hash rule, treating a null key or value as 0.
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    override fun next(): MutableMap.MutableEntry<K, V> {
        return if (hasNext()) {
            ++index
            entryValid = true
            this
        } else {
            throw NoSuchElementException()
        }
    }

    override fun remove() {
        if (!entryValid) throw IllegalStateException()
        // removeAt shifts later entries left, and stepping index back makes next land on the entry
        // that moved into this slot. With three entries, removing index 1 leaves index at 0 and no
        // at 1.
        map.removeAt(index)
        --index
        --no
        entryValid = false
    }

    override fun setValue(value: V): V {
        check(entryValid != false) { "This container does not support retaining Map.Entry objects" }
        return map.setValueAt(index, value)
    }

    override fun toString(): String {
        return key.toString() + "=" + value.toString()
    }
}
