package unnamed

import com.renvenia.tac.model.bean.study.SubjectBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the mistake count of each subject (kind 3, SubjectFragment, from
 * /api/v1/questions/incorrect-answers-count): hides the loading dialog and shows the subjects in
 * the fragment's adapter.
 */
class SubjectCollector(
    private val subjects: List<SubjectBean>,
    private val fragment: SubjectFragment,
    private val kind: Byte,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            3 -> {
                fragment.hideLoading()
                // Each subject takes its mistake count (module id to count; 0 when absent).
                subjects.forEach { it.mistake_count = ((value as? Map<*, *>)?.get(it.module_id.toString()) as Number?)?.toInt() ?: 0 }
                fragment.adapter?.setItems(subjects.toMutableList())
            }
            else -> Logger3.warn("SubjectCollector", "no result step for kind $kind")
        }
    }
}
