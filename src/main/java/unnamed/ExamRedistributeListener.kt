package unnamed

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.renvenia.tac.ui.exam.activity.ExamRedistributePaperActivity

/**
 * Pull-to-refresh reloads through activity.loadData(true).
 */
class ExamRedistributeListener(val activity: ExamRedistributePaperActivity) : OnRefreshListener,
    OnLoadMoreListener {


    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.loadData(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The next page loads in the activity's lifecycle scope (loadData launches it there).
        activity.loadData(false)
    }

}
