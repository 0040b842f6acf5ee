package unnamed

/**
 * Lets any screen ask MainActivity to refresh its home tab (MainActivity sets the callback).
 */
object RefreshNotifier {

    @JvmStatic
    var callback: (() -> Unit)? = null

    /**
     * Runs the callback when one is set.
     */
    @JvmStatic
    fun notifyRefresh() {
        callback?.invoke()
    }
}
