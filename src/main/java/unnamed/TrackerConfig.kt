package unnamed

import android.content.Context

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
}
