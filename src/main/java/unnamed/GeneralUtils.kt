package unnamed

import android.view.View

/**
 * View lookup by id below a root view (see ViewFinder), index checks of the list copies, and the
 * app version recorded at start for crash reports.
 */
object GeneralUtils {

    /**
     * versionName of the app, set by CrashInitializer; null when it could not be read.
     */
    @JvmStatic
    var currentTag: String? = null

    /**
     * versionCode of the app, set by CrashInitializer; 0 when it could not be read.
     */
    @JvmStatic
    var lastTimestamp: Long = 0

    @JvmStatic
    fun findChildViewById(id: Int, rootView: View?): View? = ViewFinder.findChildViewById(id, rootView)

    @JvmStatic
    fun findDescendantView(id: Int, rootView: View?): View? = ViewFinder.findChildViewById(id, rootView)

    @JvmStatic
    fun throwNullPointerException(message: String): Nothing = throw NullPointerException(message)

    /**
     * Element index: 0 until size.
     */
    @JvmStatic
    fun checkIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    /**
     * Insert position: 0 to size.
     */
    @JvmStatic
    fun checkPosition(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    @JvmStatic
    fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }
}
