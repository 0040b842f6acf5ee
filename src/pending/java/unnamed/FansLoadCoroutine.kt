package unnamed

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

// Loads the next page, taking the page number from the fragment's counter
suspend fun FansFragment.loadFansComments() {
    val viewModel = fansViewModel
    // incrementAndGet advances the counter before the request, so with the counter at 1 the first
    // call asks for page 2.
    flow(FansPageRequest(viewModel, userId, pageCounter.incrementAndGet(), null, 2))
        .catch(FansErrorHandler(this, null, 6))
        .collect(FansCollector(this, 0))
}

// Loads the first page again
suspend fun FansFragment.refreshFansComments() {
    val viewModel = fansViewModel
    // Page 1 is requested without changing pageCounter.
    flow(FansPageRequest(viewModel, userId, 1, null, 2))
        .onStart(FlowStartAction(2, null, 4))
        .catch(FlowErrorAction(3, null, 0))
        .collect(FansCollector(this, 1))
}
