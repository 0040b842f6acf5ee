package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * IO work of the exam screen before it closes; kind 1 saves the answers given so far to local
 * storage with the elapsed time.
 */
class DoExamBackgroundTask(
    private val activity: DoExamBaseActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        1 -> activity.saveAnswerToLocal(activity.getElapsedSeconds())
        else -> Unit
    }
}
