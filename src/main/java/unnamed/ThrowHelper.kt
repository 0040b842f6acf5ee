package unnamed

/**
 * Throws the standard exceptions with the messages their callers build (missing binding views,
 * view models of local classes, bad arguments, index and state checks).
 */
object ThrowHelper {

    @JvmStatic
    fun throwNullPointer(message: String?): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun throwIllegalArgument(): Nothing = throw IllegalArgumentException()

    @JvmStatic
    fun throwIllegalArgument(message: String?): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun throwIllegalState(message: String?): Nothing = throw IllegalStateException(message)

    /**
     * IllegalStateException with prefix + value + suffix.
     */
    @JvmStatic
    fun throwIllegalState(value: Any?, prefix: String, suffix: String): Nothing =
        throw IllegalStateException(prefix + value + suffix)

    @JvmStatic
    fun throwRuntime(message: String?, cause: Throwable?): Nothing = throw RuntimeException(message, cause)

    @JvmStatic
    fun throwClassCast(): Nothing = throw ClassCastException()

    /**
     * IllegalArgumentException with prefix + value (a value of an unexpected type).
     */
    @JvmStatic
    fun throwUnexpectedType(value: Any?, prefix: String): Nothing = throw IllegalArgumentException(prefix + value)

    /**
     * IllegalArgumentException with message unless condition holds.
     */
    @JvmStatic
    fun checkArgument(message: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun throwAssertionError(): Nothing = throw AssertionError()

    /**
     * message is the text up to the size (e.g. "Index: 3, Size: "); the size is appended.
     */
    @JvmStatic
    fun throwIndexOutOfBounds(message: String, size: Int): Nothing =
        throw IndexOutOfBoundsException(message + size)

    /**
     * IllegalArgumentException with prefix + value + middle + detail.
     */
    @JvmStatic
    fun throwIllegalArgumentFormatted(value: Any?, middle: String, detail: String, prefix: String): Nothing =
        throw IllegalArgumentException(prefix + value + middle + detail)

    /**
     * The exception for an element that an iteration did not expect; the caller throws it.
     */
    @JvmStatic
    fun unexpectedElement(iterator: Iterator<*>): IllegalStateException =
        IllegalStateException("Unexpected element: " + iterator.next())
}
