/*
 * Loads the next page of institutions, hands its items and has-more flag to the adapter, and shows
 * the loading row only for non-refresh loads.
 */
package unnamed

import com.renvenia.tac.ui.user_center.activity.MyInstitutionActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 加载我的机构列表
 */
internal suspend fun MyInstitutionActivity.loadData() {
    // The index is advanced first, so 0 requests page 1, and it stays advanced after a failure.
    val page = pageIndex.incrementAndGet()
    flow { emit(viewModel.getMyInstitution(page)) }
        .catch {
            ToastUtils.show(it.message)
        }
        .collect {
            adapter.setItemsAndFinishLoad(it.list.toMutableList(), it.pagination.hasMore)
        }
}

/**
 * 开始加载时，非刷新的情况下显示加载状态
 */
internal fun MyInstitutionActivity.onLoadStart(isRefresh: Boolean) {
    if (!isRefresh) {
        adapter.showLoadingState()
    }
}
