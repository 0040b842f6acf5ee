/*
 * Appends the next "student" feed page to the adapter, or shows an error state with the exception
 * message.
 */
package unnamed

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 通过 postViewModel 加载 "student" 列表的下一页，并处理错误
 */
internal suspend fun UserFansListFragment.loadData() {
    val vm = viewModel
    // The counter advances before the fetch, and a failure does not step it back.
    val page = pageCounter.incrementAndGet()
    flow {
        emit(vm.fetchFeed("student", page))
    }.catch { exception ->
        adapter.showErrorState(exception.message ?: "")
    }.collect { result ->
        adapter.appendPosts(result.list ?: emptyList(), result.pagination?.hasMore ?: false)
    }
}

/**
 * 开始加载时，非刷新操作下让适配器进入加载状态
 */
internal fun UserFansListFragment.onLoadStart(isRefresh: Boolean) {
    if (!isRefresh) {
        adapter.showLoadingState()
    }
}
