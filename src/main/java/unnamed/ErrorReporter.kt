package unnamed

/**
 * Throws for states the callers cannot go on from: a day of a type the calendar does not know
 * (DayViewBinder) and a view binding that misses a required view (ExamMyTestsAdapter).
 */
object ErrorReporter {
    /** Throws IllegalArgumentException with message followed by the value, e.g. "Invalid day type: x". */
    @JvmStatic
    fun reportInvalid(value: Any?, message: String): Nothing {
        throw IllegalArgumentException(message + value)
    }

    /** Throws NullPointerException with the given message, as view bindings do. */
    @JvmStatic
    fun fail(message: String): Nothing {
        throw NullPointerException(message)
    }
}
