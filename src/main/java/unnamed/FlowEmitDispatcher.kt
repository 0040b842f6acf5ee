/*
 * Updates the study center screen from flow values, and actionId, fixed at construction, picks how
 * each value is handled. Id 0 expects ExamDateData and writes the incorrect and star counts into
 * the fragment's binding. Any other id expects ExamDatesV2: it stores the value as JSON under a
 * per-user key, then shows the days left. A value of the wrong type for the id fails its cast with
 * ClassCastException.
 */
package unnamed

import com.renvenia.tac.model.bean.study.ExamDateData
import com.renvenia.tac.model.bean.study.ExamDatesV2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FlowEmitDispatcher(val owner: StudyCenterFragment, val actionId: Byte) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (actionId.toInt()) {
            0 -> {
                val date = value as ExamDateData
                // Each count gets a trailing space, so an incorrect_count of 12 is shown as "12 ".
                // If the binding is null, the safe calls skip both updates.
                val strMistake = date.incorrect_count.toString()
                    .toString() + " "
                val strStart = date.question_star_count.toString().toString() + " "
                (owner.binding as FragmentStudyCenterBinding?)?.tvIncorrectNum?.setText(
                    strMistake
                )
                (owner.binding as FragmentStudyCenterBinding?)?.tvStarNum?.setText(
                    strStart
                )
            }

            else -> {
                val dates = value as ExamDatesV2
                val userId = TacAccountManager.currentAccount?.user?.user_id
                // A user id of 42 gives the key exam_date_v2_42. With no current account or user,
                // nothing is stored, but the days left are still shown.
                val key = if (userId != null) "exam_date_v2_" + userId else null
                if (key != null) {
                    val json = GsonParser().toJson(dates)
                    // Suspends this emit until the write finishes, so storing completes before the
                    // display update.
                    withContext(Dispatchers.IO) {
                        DataStoreUtils.putString(key, json)
                    }
                }
                owner.showExamDaysLeft(dates)
            }
        }
    }
}
