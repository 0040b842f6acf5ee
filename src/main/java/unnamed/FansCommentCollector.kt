/*
 * Applies each emitted comment page to the host dialog. Mode 0 appends the page after a load-more.
 * Any other mode replaces the list, shows or hides the empty-state view, and marks users already
 * picked as selected.
 */
package unnamed

import android.view.View
import com.renvenia.tac.model.bean.fans.FansCommentData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 评论列表数据收集器
 * mode 0 = 加载更多评论
 * mode 1 = 初始加载评论
 */
class FansCommentCollector(
    val host: CommentDialogFragment,
    val mode: Byte
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0.toByte() -> {
                val entity = value as FansCommentData
                host.smartRefreshLayout.finishLoadMore()
                // Inserting at the current item count appends the new page after the existing
                // rows.
                host.atAdapter.insertItems(host.atAdapter.items.size, entity.list)
                host.smartRefreshLayout.setEnableLoadMore(entity.pagination.hasMore)
            }
            else -> {
                val entity = value as FansCommentData
                // Paging is reset to page 1 because this branch replaces the whole list.
                host.pageIndex.set(1)
                if (entity.list.isEmpty()) {
                    host.tvNull?.visibility = View.VISIBLE
                } else {
                    host.tvNull?.visibility = View.GONE
                }
                if (!entity.pagination.hasMore) {
                    host.smartRefreshLayout.setEnableLoadMore(false)
                }
                // Each loaded item whose user_id matches an entry in atCommentList is marked
                // selected, so earlier picks stay checked after a reload. The cost is the page
                // size times the picked count.
                if (host.atCommentList.isNotEmpty()) {
                    entity.list.forEachIndexed { index, item ->
                        host.atCommentList.forEachIndexed { index1, item2 ->
                            if (item.user_id == item2.user_id) {
                                item.select = true
                            }
                        }
                    }
                }
                host.smartRefreshLayout.setEnableLoadMore(entity.pagination.hasMore)
                host.atAdapter.setItems(entity.list)
            }
        }
    }
}
