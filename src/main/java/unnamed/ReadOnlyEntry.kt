/*
 * An immutable map entry that equals any Map.Entry with an equal key and value. Its hash is the
 * key hash XOR the value hash, with null counted as 0, following the Map.Entry contract.
 */
package unnamed

open class ReadOnlyEntry(
    final override val key: Any?,
    override val value: Any?,
) : Map.Entry<Any?, Any?> {

    final override fun equals(other: Any?): Boolean {
        val entry = other as? Map.Entry<*, *> ?: return false
        return entry.key == key && entry.value == value
    }

    final override fun hashCode(): Int {
        val k = key?.hashCode() ?: 0
        val v = value?.hashCode() ?: 0
        return k xor v
    }

    final override fun toString(): String = "$key=$value"
}
