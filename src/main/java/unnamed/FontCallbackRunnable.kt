package unnamed

/**
 * Posted to the main thread: hands value (a font request's failure reason) to the callback's
 * onValueChanged. kind tells the posting sites apart.
 */
class FontCallbackRunnable(
    private val kind: Int,
    private val value: Int,
    private val callback: AppUtils2,
) : Runnable {
    override fun run() {
        callback.onValueChanged(value)
    }
}
