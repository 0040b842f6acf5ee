package unnamed

import com.renvenia.tac.ui.user_center.activity.MyInstitutionActivity
import kotlinx.coroutines.flow.catch

/**
 * 加载我的机构列表
 */
internal suspend fun MyInstitutionActivity.loadData() {
    // The page index is advanced before every request, so even the first call asks for the next
    // page.
    userViewModel.getMyInstitutionInfo(pageIndex.incrementAndGet())
        .catch {
            showErrorToast(it)
        }
        .collect {
            adapter.setEmpty(it.list.isNullOrEmpty(), it)
        }
}

/**
 * 开始加载时，非刷新的情况下显示加载状态
 */
internal fun MyInstitutionActivity.onLoadStart(isRefresh: Boolean) {
    // Only non-refresh loads show the adapter's loading state.
    if (!isRefresh) {
        adapter.showLoadingState()
    }
}
