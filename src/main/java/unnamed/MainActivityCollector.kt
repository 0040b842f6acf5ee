package unnamed

import com.renvenia.tac.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands values to MainActivity; kind 0: an unread message count (Int) shows or hides the inbox
 * tab's badge.
 */
class MainActivityCollector(
    private val activity: MainActivity,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (kind == 0 && value is Int && !activity.isFinishing) {
            activity.setTabBadgeVisible(value > 0)
        }
    }
}
