/*
 * Holds preference values keyed by TagValue in insertion order and refuses writes once the guard
 * flag is set. Byte arrays are copied on the way in and on the way out, and sets are stored as
 * unmodifiable copies, so callers cannot change stored values through references they hold. equals
 * and hashCode compare byte arrays by content, so two instances holding equal arrays match.
 */
package unnamed

import java.util.Collections

/**
 * 偏好数据映射：冻结后禁止修改，字节数组值在读写时复制
 */
class MutablePreferences(
    val preferences: LinkedHashMap<TagValue, Any?>,
    readOnly: Boolean
) {
    /**
     * Built from the readOnly flag; checkNotMutable reads its inProgress value before every write.
     */
    val mutationGuard = MutationGuard(readOnly)

    constructor(readOnly: Boolean) : this(LinkedHashMap(), readOnly)

    /**
     * Builds a new unmodifiable map on each call, with byte arrays copied so the result never
     * reaches the stored arrays.
     */
    fun asMap(): Map<TagValue, Any?> = preferences.entries
        .associate { (k, v) ->
            val copied: Any? = when (v) {
                is ByteArray -> v.copyOf()
                else -> v
            }
            k to copied
        }
        .let { Collections.unmodifiableMap(it) }

    // 已冻结时禁止修改
    fun checkNotMutable() {
        if (mutationGuard.inProgress.get()) {
            throw IllegalStateException("Do mutate preferences once returned to DataStore.")
        }
    }

    operator fun get(key: TagValue): Any? {
        val value = preferences[key]
        return when (value) {
            is ByteArray -> value.copyOf()
            else -> value
        }
    }

    operator fun set(key: TagValue, value: Any?) {
        checkNotMutable()
        // Null removes the key instead of storing null, so a later get returns null just as for a
        // missing key.
        if (value == null) {
            checkNotMutable()
            preferences.remove(key)
        } else {
            when (value) {
                is Set<*> -> {
                    // For example, adding to the caller's HashSet after set() leaves the stored
                    // set unchanged.
                    val copy = Collections.unmodifiableSet(value.toMutableSet())
                    preferences[key] = copy
                }
                is ByteArray -> {
                    preferences[key] = value.copyOf()
                }
                else -> {
                    preferences[key] = value
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is MutablePreferences) {
            val o = other.preferences
            if (o !== preferences) {
                if (o.size != preferences.size) return false
                // Sizes already match here, so an empty other map means both are empty.
                if (o.isEmpty()) return true
                for ((k, ov) in o) {
                    val tv = preferences[k] ?: return false
                    // Byte arrays match by contents; all other values match by equals.
                    if (ov !is ByteArray) {
                        if (ov != tv) return false
                    } else if (tv !is ByteArray || !ov.contentEquals(tv)) {
                        return false
                    }
                }
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = 0
        val iter = preferences.entries.iterator()
        while (iter.hasNext()) {
            val item = iter.next().value
            // Only values enter the sum, so entry order does not change the result.
            result += if (item is ByteArray) item.contentHashCode() else item.hashCode()
        }
        return result
    }

    override fun toString(): String {
        return preferences.entries.joinToString(prefix = "{\n", postfix = "\n}", separator = ",\n") { (k, v) ->
            when (v) {
                is ByteArray -> "    ${k.value} = ${v.toString()}"
                else -> "    ${k.value} = $v"
            }
        }
    }
}
