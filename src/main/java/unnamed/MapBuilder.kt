package unnamed

/**
 * Array-backed map under construction (the storage behind kotlin's buildMap): keys and values sit
 * at the same index, the first entryCount slots are in use. Any structural change bumps modCount,
 * which entries and iterators check. Once built it is read-only and every change throws.
 */
class MapBuilder<K, V>(initialCapacity: Int) {
    constructor() : this(8)

    @JvmField
    var keysArray: Array<Any?> = arrayOfNulls(if (initialCapacity < 1) 1 else initialCapacity)

    // Allocated on the first value written.
    @JvmField
    var valuesArray: Array<Any?>? = null

    @JvmField
    var modCount = 0

    @JvmField
    var isReadOnly = false

    var entryCount = 0
        private set

    fun isEmpty(): Boolean = entryCount == 0

    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    fun build(): MapBuilder<K, V> {
        checkIsMutable()
        isReadOnly = true
        return this
    }

    /** Index of the key, or -1 when it is absent. */
    fun findKey(key: Any?): Int {
        for (i in 0 until entryCount) {
            if (keysArray[i] == key) return i
        }
        return -1
    }

    @Suppress("UNCHECKED_CAST")
    fun get(key: Any?): V? {
        val index = findKey(key)
        if (index < 0) return null
        return valuesArray!![index] as V
    }

    @Suppress("UNCHECKED_CAST")
    fun put(key: K, value: V): V? {
        checkIsMutable()
        var index = findKey(key)
        if (index < 0) {
            if (entryCount == keysArray.size) {
                keysArray = keysArray.copyOf(keysArray.size * 2)
                valuesArray = valuesArray?.copyOf(keysArray.size)
            }
            index = entryCount++
            keysArray[index] = key
            modCount++
        }
        var values = valuesArray
        if (values == null) {
            values = arrayOfNulls(keysArray.size)
            valuesArray = values
        }
        val old = values[index] as V?
        values[index] = value
        return old
    }

    /** Removes the entry at index; later entries move down one slot. */
    fun removeKeyAt(index: Int) {
        checkIsMutable()
        val last = entryCount - 1
        keysArray.copyInto(keysArray, index, index + 1, entryCount)
        keysArray[last] = null
        valuesArray?.let {
            it.copyInto(it, index, index + 1, entryCount)
            it[last] = null
        }
        entryCount = last
        modCount++
    }

    /** True when every element is an entry whose key is here with an equal value. */
    fun containsAll(elements: Collection<*>): Boolean {
        for (element in elements) {
            if (element !is Map.Entry<*, *>) return false
            val index = findKey(element.key)
            if (index < 0) return false
            if (valuesArray!![index] != element.value) return false
        }
        return true
    }

    fun clear() {
        checkIsMutable()
        keysArray.fill(null, 0, entryCount)
        valuesArray?.fill(null, 0, entryCount)
        entryCount = 0
        modCount++
    }
}
