package unnamed

import com.renvenia.tac.ui.student.ui.activity.ScheduleMineActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The confirm button of a schedule entry's menu on ScheduleMineActivity (ClickActionListener
 * kind 15). Kind 1 deletes the entry scheduleId (/api/v1/schedule/destroy_schedule) and loads the
 * selected day again; a failure shows its message.
 */
class ScheduleTask(
    val activity: ScheduleMineActivity,
    val scheduleId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> activity.viewModel.deleteSchedule(scheduleId)
                .onSuccess { activity.loadSchedulesForDate(activity.selectedDate) }
                .onFailure { ToastUtils.showToast(0, it.message) }
            else -> Logger3.warn("ScheduleTask", "no action for kind $kind")
        }
    }
}
