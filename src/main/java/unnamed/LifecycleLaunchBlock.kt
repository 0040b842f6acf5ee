package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Block launched in a fragment's lifecycle scope (DelayedActionRunnable kinds 22 and 23): loads the
 * fragment's data again.
 */
class LifecycleLaunchBlock(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val host = target) {
            is LazyLoadFragment<*> -> host.loadData()
            is RecordListFragment -> host.loadData(false)
            else -> Logger3.warn("LifecycleLaunchBlock", "no action for kind $kind")
        }
    }
}
