package unnamed

import com.scwang.smart.refresh.layout.api.RefreshLayout

import androidx.lifecycle.coroutineScope
import com.renvenia.tac.ui.exam.activity.ExamRedistributePaperActivity
import kotlinx.coroutines.launch

/**
 * Pull-to-refresh reloads through activity.loadData(true).
 */
class ExamRedistributeListener(val activity: ExamRedistributePaperActivity) : FragmentEventListener,
    ItemClickListener3 {


    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.loadData(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The next page loads in the activity's lifecycle scope.
        activity.lifecycle.coroutineScope.launch(block = RedistributePaperFlowLambda(activity, null))
    }

}
