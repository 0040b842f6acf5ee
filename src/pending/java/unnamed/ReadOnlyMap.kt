/*
 * A base for read-only maps defined only by their entries set. Lookup, containment, size,
 * equality, hashing and text form all come from scanning entries, so a subclass supplies entries
 * and may override count. The keys and values views are built on first access and cached in
 * volatile fields.
 */
package unnamed

abstract class ReadOnlyMap<K, V> : Map<K, V> {
    override val keys: Set<K>
        @Suppress("UNCHECKED_CAST")
        get() {
            if (keySetCache == null) {
                keySetCache = MapViewSet(this, 2) as Set<K>
            }
            return keySetCache!!
        }

    @Volatile
    var keySetCache: Set<K>? = null

    override fun containsKey(key: K): Boolean {
        // Checks for an entry rather than a value, so a key mapped to null still counts as
        // present.
        return findEntry(key) != null
    }

    final override fun containsValue(value: V): Boolean {
        if (!entries.isEmpty()) {
            for (mutableEntry in entries) {
                if (mutableEntry.value == value) {
                    return true
                }
            }
        }
        return false
    }

    override val values: Collection<V>
        get() {
            if (valuesCache == null) {
                valuesCache = ValuesView(this, 0)
            }
            return valuesCache!!
        }

    @Volatile
    var valuesCache: Collection<V>? = null

    /**
     * A linear scan with ==, so each lookup costs O(n), and a null key matches an entry whose key
     * is null.
     */
    fun findEntry(key: Any?): Map.Entry<K, V>? {
        return entries.find { it.key == key }
    }

    override fun get(key: K): V? {
        return findEntry(key)?.value
    }

    open fun count(): Int {
        return entries.size
    }

    @Suppress("UNCHECKED_CAST")
    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is Map<*, *>) {
            if (count() == (other as Map<*, *>).count()) {
                // Sizes are equal, so an empty other map means both maps are empty.
                if (other.entries.isEmpty()) {
                    return true
                }
                for (entry in other.entries) {
                    if (entry == null) return false
                    val obj = entry.key
                    val other2 = entry.value
                    // Each entry of the other map must map to the same value here. A null value
                    // also needs the key to be present, so a missing key is not taken as a null
                    // mapping. For example, {a=null} against a same-size map that has no key a
                    // fails at containsKey.
                    return if (other2 == get(obj as K)) {
                        if (other2 != null || containsKey(obj as K)) {
                            continue
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                }
                return true
            }
            return false
        }
        return false
    }

    final override fun hashCode(): Int {
        // Uses the entries set's hash, so maps with equal entry sets hash alike.
        return entries.hashCode()
    }

    final override fun isEmpty(): Boolean {
        return count() == 0
    }

    abstract override val entries: Set<Map.Entry<K, V>>

    final override val size: Int
        get() {
            return count()
        }

    companion object

    final override fun toString(): String {
        // Gives "{e1, e2}", with EntryFormatter producing the text of each entry.
        return entries.joinToString(", ", "{", "}", transform = EntryFormatter(this, 1))
    }
}
