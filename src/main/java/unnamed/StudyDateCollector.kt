package unnamed

import com.renvenia.tac.model.bean.study.ExamDatesV2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives the exam date the student home just saved (dayStart in epoch seconds, date as
 * yyyy-MM-dd): it is stored for the user and its countdown shown.
 */
class StudyDateCollector(val fragment: StudyCenterFragment, val dayStart: Long, val date: String) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        Logger3.i("StudentFragment1StudyCenter", "exam date set: $date ($dayStart)")
        FlowEmitDispatcher(fragment, 1).emit(value as ExamDatesV2)
    }
}
