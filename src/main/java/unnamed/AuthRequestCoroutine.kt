/*
 * Runs one authenticated API request for an account action and hands its outcome to a suspended
 * caller through a CancellableContinuation.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation

class AuthRequestCoroutine(
    private val repository: ServiceRepository,
    private val continuation: CancellableContinuation<Int>,
    private val variant: Byte
) {
    // Variant 0 destroys the account, any other variant logs out; the outcome resumes the waiting continuation.
    suspend fun invoke() {
        try {
            val client = repository.apiClient()
            if (variant.toInt() == 0) {
                client.request("/api/v1/auth/destroy", EmptyParams, EmptyParams, true, HttpMethod.DELETE)
            } else {
                client.request("/api/v1/auth/logout", EmptyParams, EmptyParams, true, HttpMethod.POST)
            }
            // Success always resumes with 0; the request's response is not read.
            continuation.resumeWith(Result.success(0))
        } catch (e: Exception) {
            // Any Exception from the client or the request resumes the caller with that failure.
            continuation.resumeWith(Result.failure(e))
        }
    }
}
