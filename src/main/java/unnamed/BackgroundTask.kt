package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a BackgroundCallback on the given context, on the dispatcher the caller's withContext
 * picked. kind tells the callers apart.
 */
class BackgroundTask(
    private val context: Context,
    private val callback: (Context) -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        callback(context)
    }
}
