package unnamed

import com.renvenia.tac.model.bean.exam.ComboTestListData
import kotlinx.coroutines.flow.catch

internal suspend fun SubjectListFragment.loadNextPage() {
    // With no subject, the page counter is left unchanged.
    val currentSubject = subject ?: return
    // The counter advances before the request and is rolled back if the request fails.
    page.incrementAndGet()
    ExamCenterViewModel.modulePapers(viewModel, currentSubject.module_id, page.get())
        .catch {
            page.decrementAndGet()
            binding?.refreshLayout?.finishLoadMore(false)
        }
        .collect { examPage ->
            // The next page is appended; hasMore keeps or closes load-more.
            val data = examPage as ComboTestListData
            adapter?.addItems(data.list, data.pagination.hasMore)
            binding?.refreshLayout?.finishLoadMore()
        }
}

internal fun SubjectListFragment.showLoadingIfNotStarted(started: Boolean) {
    if (!started) {
        adapter?.showLoadingState()
    }
}
