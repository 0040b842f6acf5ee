/*
 * Computes a value once, on the first read, and caches it, using double-checked locking on the
 * given lock or on the instance itself. The volatile field lets reads after initialization skip
 * the lock, and the initializer is dropped once it has run.
 */
package unnamed

import java.io.Serializable

class SynchronizedLazy<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = UninitializedValue

    private val lock = lock ?: this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST")
                    _v2 as T
                }
                else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String {
        return if (_value !== UninitializedValue) value.toString() else "Lazy value not initialized yet."
    }

    /**
     * Serialization writes a ValueHolder holding the value, which forces initialization first.
     */
    private fun writeReplace(): Any = ValueHolder(value)
}
