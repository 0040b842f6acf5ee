/*
 * Mirrors each activity's life into ActivityStack: an activity is pushed when created and removed
 * when destroyed, and the other five callbacks do nothing. Callbacks only fire after registration,
 * so an activity created before then is never pushed.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps ActivityStack up to date (kind 1, registered by TacActivityManagerInitializer).
 */
class ActivityLifecycleTracker(@JvmField val kind: Int) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityStack.push(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStack.remove(activity)
    }
}
