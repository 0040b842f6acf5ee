package unnamed

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The statistics uploader's settings, fixed when built from a TrackerConfigBuilder.
 */
class TrackerConfig(builder: TrackerConfigBuilder) {
    val domain: String = builder.domain
    val context: Context = builder.context
    val priority: Int = builder.priority
    val batchSize: Int = builder.batchSize
    val timeout: Int = builder.timeout
    val retry: Int = builder.retry

    /** Set while a send run is going on; TaskRunnable2 kind 21 starts a run only when it was clear. */
    @JvmField
    val started = AtomicBoolean(false)

    /**
     * One send run of the queued statistics events. No event store is in the tree, so nothing is
     * queued: the run ends at once and clears started, so a later restart can run again.
     */
    fun start() {
        started.set(false)
    }
}
