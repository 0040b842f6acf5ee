package unnamed

import android.app.Activity

/**
 * The app's started activities under the name some callers use; see ActivityStack.
 */
object ActivityTracker {

    @JvmStatic
    fun finishAll() = ActivityStack.finishAll()

    @JvmStatic
    fun currentActivity(): Activity? = ActivityStack.topActivity()
}
