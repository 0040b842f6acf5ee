package unnamed

import com.renvenia.tac.ui.exam.activity.ExamDistributePaperActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 同时实现 RefreshListener 和 LoadMoreListener。
 */
class DistributePaperObserver(
    private val activity: ExamDistributePaperActivity,
) : OnRefreshListener, OnLoadMoreListener {

    override fun onRefresh(k: RefreshLayout) {
        // Refresh loads the first page again in the activity's lifecycle scope (loadData launches
        // it there).
        activity.loadData(true)
    }

    override fun onLoadMore(k: RefreshLayout) {
        activity.loadData(false)
    }
}
