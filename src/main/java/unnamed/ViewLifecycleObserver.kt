package unnamed

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch

class ViewLifecycleObserver(
    val fragment: SubjectListFragment3
) : OnLoadMoreListener, OnRefreshListener {
    /**
     * Loads run in the fragment's lifecycle scope: load-more fetches the next page, and a pull
     * reloads as a refresh.
     */
    override fun onLoadMore(owner: RefreshLayout) {
        val scope = fragment.lifecycle.coroutineScope
        scope.launch(
            block = ExamCenterLoadCoroutine(
                fragment, null
            )
        )
    }

    override fun onRefresh(owner: RefreshLayout) {
        fragment.loadData(true)
    }
}
