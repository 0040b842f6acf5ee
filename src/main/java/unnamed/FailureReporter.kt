package unnamed

/**
 * Reports a failed request for the error handlers that show no message of their own: the failure
 * is logged and its message shown as a toast. result is what the collecting coroutine resumed
 * with; kind 0 is the only form callers use.
 */
object FailureReporter {

    @JvmStatic
    fun report(result: Any?, t: Throwable, kind: Int) {
        AppLog.logException("FailureReporter", t)
        ToastUtils.show(0, t.message)
    }
}
