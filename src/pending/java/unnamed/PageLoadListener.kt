package unnamed

import androidx.lifecycle.coroutineScope
import com.renvenia.tac.model.bean.exam.ComboTestListItem
import kotlinx.coroutines.launch

internal class PageLoadListener(
    private val owner: SubjectListFragment,
) : ItemClickListener, LoadMoreListener, ItemClickListener2 {

    override fun onResume(event: RefreshEvent) {
        // Tied to the owner's lifecycle, so the load is cancelled once the fragment is destroyed.
        owner.lifecycle.coroutineScope.launch {
            ExamCountLoadContinuation(owner).invokeSuspend(Unit)
        }
    }

    override fun onPause(event: RefreshEvent) {
        owner.loadSubjects(refreshFirstPage = true)
    }

    override fun onItemClick(i: Int) {
        val fragment = owner
        val flow = fragment.provider
        if (flow != null) {
            val list = fragment.adapter
            // getOrNull yields null for an out-of-range index or a missing adapter, and
            // loadComboItem is then given a null item.
            val item = list?.items?.getOrNull(i) as ComboTestListItem?
            flow.loadComboItem(item, DispatchFunction1(fragment, 20))
        }
    }
}
