/*
 * Applies one loaded page to one of three screens, chosen by mode: 0 for UserPostsFragment, 1 for
 * UserPostsFragment2, any other for VisitorActivity. Each branch resets that screen's page counter
 * to 1 and stops its refresh indicator only when refresh is set. It then replaces the adapter's
 * items rather than appending. owner and value must match the mode, or the casts throw
 * ClassCastException.
 */
package unnamed

import com.renvenia.tac.model.bean.fans.FansData
import com.renvenia.tac.model.bean.post.PostListData
import com.renvenia.tac.ui.user_center.activity.VisitorActivity
import kotlinx.coroutines.flow.FlowCollector

class ListResultCollector(private val owner: Any, private val refresh: Boolean, private val mode: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode.toInt()) {
            0 -> (value as PostListData).let { data ->
                (owner as UserPostsFragment).run {
                    pageIndex.set(1)
                    if (refresh) {
                        binding?.refreshLayout?.finishRefresh()
                    }
                    // A null list becomes an empty one, and a null pagination counts as no more
                    // pages.
                    adapter.setItemsAndFinishLoad(data.list ?: mutableListOf(), data.pagination?.hasMore == true)
                }
            }

            1 -> (value as PostListData).let { data ->
                (owner as UserPostsFragment2).run {
                    page.set(1)
                    if (refresh) {
                        binding?.refreshLayout?.finishRefresh()
                    }
                    adapter.setItemsAndFinishLoad(data.list ?: mutableListOf(), data.pagination?.hasMore == true)
                }
            }

            else -> (value as FansData).let { data ->
                (owner as VisitorActivity).run {
                    pageCounter.set(1)
                    val list = data.list
                    if (refresh) {
                        viewBinding.refreshLayout.finishRefresh()
                    }
                    // Unlike the post branches, list and pagination are used here without null
                    // fallbacks.
                    adapter.setItemsAndFinishLoad(list, data.pagination.hasMore)
                }
            }
        }
    }
}
