/*
 * Sends an account request on the IO dispatcher. Mode 0 runs AuthRequestCoroutine variant 0 and
 * any other mode runs variant 1, both with the given repository and continuation. invoke returns
 * at once, and the outcome reaches the waiting caller only through that continuation.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The continuation is cast to an Int continuation when it is handed over, so the caller's
 * continuation has to expect an Int.
 */
@Suppress("UNCHECKED_CAST")
class IoLaunchFunction(
    private val repository: ServiceRepository,
    private val continuation: CancellableContinuation<*>,
    private val mode: Byte
) : (() -> Unit) {
    override fun invoke() {
        when (mode) {
            0.toByte() -> {
                val scope = CoroutineScope(Dispatchers.IO)
                // Destroys the account on the server (AuthRequestCoroutine variant 0).
                scope.launch { AuthRequestCoroutine(repository, continuation as CancellableContinuation<Int>, 0).invoke() }
            }

            else -> {
                val scope = CoroutineScope(Dispatchers.IO)
                // Logs out on the server (AuthRequestCoroutine variant 1).
                scope.launch { AuthRequestCoroutine(repository, continuation as CancellableContinuation<Int>, 1).invoke() }
            }
        }

    }
}
