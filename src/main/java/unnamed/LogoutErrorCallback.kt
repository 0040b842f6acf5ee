package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

/**
 * The error callback of the IM logout in logoutLogFlow: the waiting coroutine fails with the IM
 * error code and message. tag is the caller's tag (0 or 1) and goes into the message.
 */
class LogoutErrorCallback(
    private val continuation: CancellableContinuation<*>,
    private val tag: Int
) : (Int, String) -> Unit {
    override fun invoke(code: Int, error: String) {
        if (continuation.isActive) {
            continuation.resumeWithException(IllegalStateException("IM logout failed ($tag): $code $error"))
        }
    }
}
