package unnamed

import com.renvenia.tac.model.bean.study.SubjectBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the starred-question counts (module id to count) of the subjects in list into
 * SubjectListFragment4: each subject takes its count (0 when absent) and the grid shows them all,
 * with no further page. kind tells the callers apart.
 */
class SubjectCountCollector(
    private val list: List<SubjectBean>,
    private val fragment: SubjectListFragment4,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val counts = value as Map<*, *>
        val subjects = list.map { subject ->
            val count = (counts[subject.module_id.toString()] as Number?)?.toInt() ?: 0
            subject.copy(question_start_count = count)
        }
        fragment.adapter?.setItemsAndFinishLoad(subjects.toMutableList(), false)
    }
}
