package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes the coroutine that waits for an OkHttp callback, at most once: a second result, or a
 * result after the coroutine was cancelled, is dropped.
 */
class ContinuationResumer(private val continuation: CancellableContinuation<Any?>, private val kind: Int) {

    fun resume(value: Any?) {
        if (continuation.isActive) continuation.resume(value)
    }

    fun resumeWithException(e: Throwable) {
        if (continuation.isActive) continuation.resumeWithException(e)
    }
}
