package unnamed

import com.renvenia.tac.model.bean.exam.ComboTestListData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

/**
 * Load-more of SubjectListFragment3: the page after pageNo of the subject's papers
 * (ExamCenterViewModel.modulePapers) is appended, and pageNo moves on only when it arrived.
 * Without a subject nothing is requested. A failure closes the load-more indicator and shows
 * the error (CatchBlock). continuation is unused.
 */
class ExamCenterLoadCoroutine(
    private val fragment: SubjectListFragment3,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val subject = fragment.subjectBean ?: return
        val page = fragment.pageNo.get() + 1
        ExamCenterViewModel.modulePapers(fragment.viewModel, subject.module_id, page)
            .catch {
                fragment.binding?.refreshLayout?.finishLoadMore(false)
                CatchBlock(fragment, null, 12).invoke(this, it)
            }
            .collect { value ->
                val data = value as ComboTestListData
                fragment.pageNo.set(page)
                fragment.binding?.refreshLayout?.finishLoadMore()
                fragment.adapter?.addItems(data.list, data.pagination.hasMore)
            }
    }
}
