package unnamed

import com.renvenia.tac.ui.exam.activity.ExamDistributePaperActivity
import kotlinx.coroutines.launch

/**
 * 同时实现 RefreshListener 和 LoadMoreListener。
 */
class DistributePaperObserver(
    private val activity: ExamDistributePaperActivity,
) : RefreshListener, LoadMoreListener {

    override fun onRefresh(k: RefreshLayoutHandle) {
        val lifecycle = activity.lifecycle
        // Refresh runs a load task in a scope taken from the activity's lifecycle. Load-more
        // instead calls loadData(true) directly.
        LifecycleScopes.coroutineScopeOf(lifecycle).launch(block = DistributePaperLoadTask(activity, null))
    }

    override fun onLoadMore(k: RefreshLayoutHandle) {
        activity.loadData(true)
    }
}
