package unnamed

/**
 * Result of a BaseExecutor JSON POST: onSuccess gets the body of a response whose envelope code
 * is 200; onFailure gets the body of any other response (a 401 has already logged out), or the
 * message of a network failure.
 */
interface ResponseCallback {
    fun onSuccess(body: String)

    fun onFailure(message: String?)
}
