package unnamed

import com.renvenia.tac.ui.student.ui.activity.ScheduleMineActivity
import kotlinx.coroutines.CoroutineScope
import com.renvenia.tac.model.bean.study.ScheduleDate
import com.renvenia.tac.ui.student.ui.activity.TacResponse
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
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
                // type is the day (yyyy-MM-dd); a failed response emits nothing.
                flow<Any> {
                    val response = activity.viewModel.getScheduleDate(type!!, activity.source)
                    if (response is TacResponse.Success<List<ScheduleDate>>) emit(response.data)
                }
                    .onStart { }
                    .catch { }
                    .collect(ScheduleCollector(activity, 0))
            }
            else -> {
                // type is the schedule entry's id: it is deleted, then the selected day reloads.
                flow<Any> { emit(activity.viewModel.deleteSchedule(type ?: "").getOrThrow()) }
                    .onStart { }
                    .catch { }
                    .collect(ScheduleCollector(activity, 2))
            }
        }
    }
}
