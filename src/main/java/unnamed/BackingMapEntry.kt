/*
 * A mutable map entry that views one slot of a MapBuilder's parallel key and value arrays. It
 * records the builder's modCount when created, and every read or setValue checks it again,
 * throwing ConcurrentModificationException once the builder has changed. An entry must therefore
 * be used before any further change to the map.
 */
package unnamed

import java.util.ConcurrentModificationException

class BackingMapEntry(val backingMap: MapBuilder<*, *>, val index: Int) : MutableMap.MutableEntry<Any?, Any?> {
    /**
     * Taken once at construction. Any later change to backingMap.modCount makes every accessor of
     * this entry throw.
     */
    val expectedModCount: Int = backingMap.modCount

    fun checkForComodification() {
        if (backingMap.modCount != expectedModCount) throw ConcurrentModificationException("The backing map has been modified after this entry was obtained.")
    }

    override val key: Any?
        get() {
            checkForComodification()
            return backingMap.keysArray[index]
        }

    override val value: Any?
        get() {
            checkForComodification()
            return backingMap.valuesArray!![index]
        }

    override fun setValue(newValue: Any?): Any? {
        checkForComodification()
        // The comodification check comes first, so an entry that is out of date fails with
        // ConcurrentModificationException before the mutability check runs.
        backingMap.checkIsMutable()
        var myValues = backingMap.valuesArray
        if (myValues == null) {
            // Values are allocated lazily, sized like the keys array.
            val length = backingMap.keysArray.size
            if (length < 0) {
                Logger2.warn("capacity must be non-negative.")
                return null
            }
            myValues = arrayOfNulls<Any?>(length)
            backingMap.valuesArray = myValues
        }
        // A freshly allocated values array holds only nulls, so the first write to a slot returns
        // null as the old value.
        val oldValue = myValues[index]
        myValues[index] = newValue
        return oldValue
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Map.Entry<*, *>) return false
        return other.key == key && other.value == value
    }

    /**
     * Kotlin's nullable hashCode gives 0 for a null key or value, so an entry with key null and
     * value null hashes to 0, following the Map.Entry contract of key hash xor value hash.
     */
    override fun hashCode(): Int = key.hashCode() xor value.hashCode()
    override fun toString(): String = "$key=$value"
}
