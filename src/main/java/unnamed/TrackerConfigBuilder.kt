package unnamed

import android.content.Context

/**
 * Settings of the push statistics uploader (the Meizu push "QuickTracker"): the statistics host
 * and the send priority, batch size, timeout and retry count. ViewUtils.createStaticsConfig fills
 * it and builds a TrackerConfig from it.
 */
class TrackerConfigBuilder(val domain: String, val context: Context) {
    var priority = 0
    var batchSize = 0
    var timeout = 0
    var retry = 0
}
