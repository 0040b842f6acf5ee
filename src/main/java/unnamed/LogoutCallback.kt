package unnamed

/**
 * Error callback of ChatUIKitClient.logout, called with the error code and message. Kind 25 is
 * the one AppSessionManager.logout passes: the local sign-out has already happened, so a failed
 * IM logout is only logged.
 */
class LogoutCallback(val kind: Byte) : (Int, String) -> Unit {
    override fun invoke(code: Int, error: String) {
        Logger3.e("AppSessionManager", "IM logout failed: $code $error")
    }
}
