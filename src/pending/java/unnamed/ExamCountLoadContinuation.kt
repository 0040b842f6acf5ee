package unnamed

import kotlinx.coroutines.flow.catch

internal suspend fun SubjectListFragment.loadExamCount() {
    // With no subject, the page counter is left unchanged.
    val currentSubject = subject ?: return
    // The counter advances before the request and stays advanced if the request fails.
    page.incrementAndGet()
    examCenterViewModel.pageFlow(currentSubject.module_id, page.get())
        .catch { loadMoreModule.loadMoreFail() }
        .collect { examPage -> onExamPageLoaded(examPage) }
}

internal fun SubjectListFragment.loadExamCountIfNotStarted(started: Boolean) {
    if (!started) {
        adapter?.showLoadingState()
    }
}
