package unnamed

import android.content.Context

/**
 * Builds a QuickTracker for one TrackerConfig; namespace is the app's package code path. The
 * thread pool and queue sizes start at 0 and ViewUtils.createTracker sets both.
 */
class TrackerBuilder(val config: TrackerConfig, val namespace: String, val context: Context) {
    var threadPoolSize = 0
    var queueSize = 0
}
