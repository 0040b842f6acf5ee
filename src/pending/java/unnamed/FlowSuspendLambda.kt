/*
 * A single suspend function object whose behaviour is chosen by type, with its inputs held in p1,
 * p2 and p3. For type 1, 2, 3 or any other nonzero value, the receiver is a FlowCollector. That
 * branch casts p3 to a specific view model, makes one call with p1 and p2 and emits the result
 * once, so an instance can serve as the body of a flow. Type 0 instead inspects the list p1 and
 * returns a value.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.renvenia.tac.model.bean.study.ScheduleInfo
import kotlinx.coroutines.flow.FlowCollector

class FlowSuspendLambda(
    val p3: ViewModel?,
    val p1: Any?,
    val p2: Any?,
    val type: Byte
) : suspend (Any?) -> Any? {

    /**
     * Builds a type 0 instance with no view model; the list becomes p1 and list1 becomes p2.
     */
    constructor(list: List<*>, list1: ArrayList<*>) : this(null, list, list1, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        return when (type.toInt()) {
            0 -> {
                // Only the first entry of the list is examined
                val iterator = (p1 as List<*>).iterator()
                // An empty list hands the receiver back unchanged; a non-empty one yields null or
                // throws.
                if (!iterator.hasNext()) {
                    receiver
                } else {
                    if (iterator.next() == null) throw NullPointerException()
                    ResultHelper.checkItem()
                    null
                }
            }

            1 -> {
                val collector = receiver as FlowCollector<Any?>
                // The first page of users matching the keyword p1; the scope p2 is not sent.
                val result = (p3 as FansViewModel).searchUserInfoList(1, p1 as String)
                collector.emit(result)
                Unit
            }

            2 -> {
                val collector = receiver as FlowCollector<Any?>
                // Both p1 and p2 must be non-null Strings, or the cast throws before any request
                // is made.
                val result = ((p3 as AdminAddViewModel).repository.service as ApiService)
                    .addOrder(p1 as String, p2 as String)
                collector.emit(result)
                Unit
            }

            3 -> {
                val collector = receiver as FlowCollector<Any?>
                val scheduleInfo = p2 as ScheduleInfo
                // The schedule's dates, weekdays, times and content go for the user p1; a failure
                // throws to the collector.
                val result = (p3 as StudyCenterViewModel).addSchedule(
                    scheduleInfo,
                    p1 as String
                ).getOrThrow()
                collector.emit(result)
                Unit
            }

            else -> {
                val collector = receiver as FlowCollector<Any?>
                // Every type other than 0 to 3 lands here; p1 may be null, p2 may not.
                val result = ((p3 as UserViewModel).repository.service as MainApiService)
                    .updateUserInfo(p1 as Int?, p2 as String)
                collector.emit(result)
                Unit
            }
        }
    }
}
