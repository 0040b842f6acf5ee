package unnamed

/**
 * Throws the exception a failed check stands for. Each function never returns.
 */
object ErrorUtils {

    /** A required view or value is missing. */
    @JvmStatic
    fun throwNullPointer(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun nullPointer(message: String): Nothing = throw NullPointerException(message)

    /** Same as throwNullPointer, under the name the study centre uses. */
    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    /** message is followed by the offending value, e.g. "Expected X. Got: " + value. */
    @JvmStatic
    fun illegalState(value: Any?, message: String): Nothing = throw IllegalStateException(message + value)
}
