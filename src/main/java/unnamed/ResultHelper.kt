package unnamed

/**
 * Checks and reports of values that reach a place they should not (entries of an unexpected
 * type, failed results, observer errors). An instance serves as a plain marker value.
 */
class ResultHelper {

    companion object {
        private const val TAG = "ResultHelper"

        /** An entry of an unexpected type. */
        @JvmStatic
        fun fail(): Nothing = throw ClassCastException()

        @JvmStatic
        fun fail(message: String?): Nothing = throw IllegalStateException(message)

        /** A list entry of an unexpected type. */
        @JvmStatic
        fun checkItem(): Nothing = throw ClassCastException()

        /** IllegalStateException with prefix + token. */
        @JvmStatic
        fun failWith(token: Any?, prefix: String): Nothing = throw IllegalStateException(prefix + token)

        /** A value that must not be null. */
        @JvmStatic
        fun check(value: Any?) {
            if (value == null) throw NullPointerException()
        }

        /**
         * A failed result the caller handles itself; it is logged here.
         */
        @JvmStatic
        fun checkResult(result: Any?, error: Throwable?, flags: Int) {
            if (error != null) Logger3.w(TAG, "result $result failed: $error")
        }

        /** Nothing left to run for the item. */
        @JvmStatic
        fun run() {
        }

        /** Nothing is buffered. */
        @JvmStatic
        fun flush() {
        }

        /** Nothing is held. */
        @JvmStatic
        fun clear() {
        }

        @JvmStatic
        fun logWarning(value: Any?, prefix: String) {
            Logger3.w(TAG, prefix + value)
        }

        @JvmStatic
        fun logWarning(message: String, cause: Throwable?) {
            Logger3.w(TAG, "$message: $cause")
        }

        @JvmStatic
        fun logWarningWithValue(value: Any?, prefix: String) {
            Logger3.w(TAG, prefix + value)
        }

        @JvmStatic
        fun logError(error: Throwable) {
            Logger3.logThrowable(TAG, error)
        }
    }
}
