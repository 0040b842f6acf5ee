package unnamed

/** How a share ended (DiscoverUtils.shareClick). */
sealed class ShareResult {
    object Success : ShareResult()
    class Fail(val error: Throwable? = null) : ShareResult()
    object Cancel : ShareResult()
}
