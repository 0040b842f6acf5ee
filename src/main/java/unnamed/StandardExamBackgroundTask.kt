package unnamed

import com.renvenia.tac.ui.exam.activity.DoExamImplStandardActivity
import kotlinx.coroutines.CoroutineScope

/**
 * IO work of the standard exam screen before it closes; kind 3 saves the answers given so far to
 * local storage with the elapsed time.
 */
class StandardExamBackgroundTask(
    private val activity: DoExamImplStandardActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        3 -> activity.saveAnswerToLocal(activity.getElapsedSeconds())
        else -> Unit
    }
}
