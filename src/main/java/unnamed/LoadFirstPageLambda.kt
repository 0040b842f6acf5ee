/*
 * Increments the fragment's page counter, then emits fetchPostFlow for that page through a flow
 * whose failures go to LoadMoreCompletion and whose results go to DispatchingCollector.
 * finishLoadingIfNeeded shows the adapter's loading state unless firstLoad is true.
 */
package unnamed

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

suspend fun InstitutionPostFragment.loadFirstPage() {
    val pageIndex = pageCounter.incrementAndGet()

    flow<Any?> { emit(fetchPostFlow(pageIndex)) }.catch(LoadMoreCompletion(this, null, 8))
        .collect(DispatchingCollector(this, 14))
}

fun InstitutionPostFragment.finishLoadingIfNeeded(firstLoad: Boolean) {
    if (!firstLoad) {
        adapter.showLoadingState()
    }
}
