package unnamed

import android.view.View

/**
 * Posted by ImageViewerUtils.bindImageAt when the page at position is not laid out yet; runs the
 * bind again with the next attempt number.
 */
class RetryBindTask(
    @JvmField val position: Int,
    @JvmField val attempt: Int,
    @JvmField val repository: AppApiRepository,
    @JvmField val root: View,
    @JvmField val uris: ArrayList<*>,
) : Runnable {
    override fun run() {
        ImageViewerUtils.bindImageAt(position, attempt + 1, repository, root, uris)
    }
}
