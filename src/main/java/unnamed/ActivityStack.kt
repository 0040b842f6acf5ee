package unnamed

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The app's started activities, oldest first, kept by ActivityLifecycleTracker.
 */
object ActivityStack {

    private val activities = ArrayList<WeakReference<Activity>>()

    @JvmStatic
    fun push(activity: Activity) {
        synchronized(activities) {
            activities.add(WeakReference(activity))
        }
    }

    @JvmStatic
    fun remove(activity: Activity) {
        synchronized(activities) {
            activities.removeAll { it.get() == null || it.get() === activity }
        }
    }

    /**
     * The most recently created activity that is still alive, or null.
     */
    @JvmStatic
    fun topActivity(): Activity? {
        synchronized(activities) {
            for (i in activities.indices.reversed()) {
                val activity = activities[i].get()
                if (activity != null && !activity.isFinishing) return activity
            }
            return null
        }
    }

    /** The activities still alive, oldest first. */
    @JvmStatic
    fun aliveActivities(): List<Activity> = synchronized(activities) { activities.mapNotNull { it.get() } }

    /** Finishes every activity still alive. */
    @JvmStatic
    fun finishAll() {
        val alive = synchronized(activities) { activities.mapNotNull { it.get() } }
        for (activity in alive) {
            if (!activity.isFinishing) activity.finish()
        }
    }
}
