package unnamed

import androidx.lifecycle.coroutineScope
import com.renvenia.tac.model.bean.exam.ComboTestListItem
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

internal class PageLoadListener(
    private val owner: SubjectListFragment,
) : AdapterListener, OnLoadMoreListener, OnRefreshListener {

    override fun onLoadMore(event: RefreshLayout) {
        // Tied to the owner's lifecycle, so the load is cancelled once the fragment is destroyed.
        owner.lifecycle.coroutineScope.launch {
            owner.loadNextPage()
        }
    }

    override fun onRefresh(event: RefreshLayout) {
        owner.loadSubjects(true)
    }

    override fun onItemClick(i: Int) {
        val fragment = owner
        val list = fragment.adapter
        // getOrNull yields null for an out-of-range index or a missing adapter, and the click
        // then opens nothing.
        val item = list?.items?.getOrNull(i) as ComboTestListItem?
        if (item != null) {
            // Opens the combo paper of the row (DoExamImplComboActivity).
            DispatchFunction1(fragment, 20).invoke(item.id)
        }
    }
}
