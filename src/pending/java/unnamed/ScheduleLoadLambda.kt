package unnamed

import com.renvenia.tac.ui.student.ui.activity.ScheduleMineActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class ScheduleLoadLambda(val activity: ScheduleMineActivity, val type: String?, val switchingId: Byte) : suspend (CoroutineScope) -> Unit {
    /**
     * The empty catch absorbs upstream flow errors, so they end collection instead of failing this
     * coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (this.switchingId.toInt()) {
            0 -> {
                // A null type throws here, while the other id passes an empty string instead.
                activity.studyCenterViewModel.scheduleFlow(type!!, activity.source)
                    .onStart { }
                    .catch { }
                    .collect(ScheduleCollector(activity, 0))
            }
            else -> {
                activity.studyCenterViewModel.courseFlow(type ?: "")
                    .onStart { }
                    .catch { }
                    .collect(ScheduleCollector(activity, 2))
            }
        }
    }
}
