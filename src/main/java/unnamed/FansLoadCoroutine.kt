package unnamed

import com.renvenia.tac.model.bean.fans.FansData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

// Loads the next page, taking the page number from the fragment's counter
suspend fun FansFragment.loadFansComments() {
    // incrementAndGet advances the counter before the request, so with the counter at 1 the first
    // call asks for page 2.
    loadFlow(pageIndex.incrementAndGet())
        .catch { pageIndex.decrementAndGet(); binding?.refreshLayout?.finishLoadMore(false) }
        .collect { data ->
            binding?.refreshLayout?.finishLoadMore()
            adapter.addItems(data.list, data.pagination.hasMore)
        }
}

// Loads the first page again
suspend fun FansFragment.refreshFansComments() {
    // Page 1 is requested without changing pageIndex.
    val pageFlow: Flow<Any?> = loadFlow(1)
    pageFlow
        .onStart(FlowStartAction(2, null, 4))
        .catch(FlowErrorAction(3, null, 0))
        .collect { data ->
            data as FansData
            pageIndex.set(1)
            binding?.refreshLayout?.finishRefresh()
            adapter.setItemsAndFinishLoad(data.list, data.pagination.hasMore)
        }
}
