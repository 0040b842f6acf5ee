/*
 * Collects FansCommentData for ShareAlertDialogFragment and writes it into its refresh layout and
 * atAdapter. Mode 0 appends a loaded page after the existing rows. Any other mode replaces the
 * list, sets requestCounter to 1, shows tvNull when the list is empty, and marks a comment as
 * selected when its user_id matches an entry in owner.items.
 */
package unnamed

import androidx.core.view.isVisible
import com.renvenia.tac.model.bean.fans.FansComment
import com.renvenia.tac.model.bean.fans.FansCommentData
import kotlinx.coroutines.flow.FlowCollector

class FansCommentFlowCollector(val owner: ShareAlertDialogFragment, val mode: Byte) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (this.mode) {
            0.toByte() -> {
                // Any other value type throws ClassCastException.
                value as FansCommentData
                owner.binding!!.refreshLayout.finishLoadMore()
                value.list?.let {
                    owner.atAdapter.insertItems(owner.atAdapter.items.size, it as MutableList<Any>)
                }

                // Load more stays enabled only while pagination reports more pages.
                owner.binding!!.refreshLayout.setEnableLoadMore(value.pagination.hasMore)

                if (!value.pagination.hasMore) {
                    owner.binding!!.refreshLayout.setEnableLoadMore(false)
                }
            }
            else -> {
                value as FansCommentData
                owner.requestCounter.set(1)
                if (value.list.isEmpty()) {
                    owner.binding!!.tvNull.isVisible = true

                } else {
                    owner.binding!!.tvNull.isVisible = false
                }
                // Keep the selection of comments whose users were already picked
                if (owner.items.isNotEmpty()) {
                    // Nested scan: every incoming comment is compared with every stored item, so
                    // the cost is list size times items size.
                    value.list.forEachIndexed { index, any ->
                        val fansComment = any as FansComment
                        owner.items.forEachIndexed { index2, any2 ->
                            val fansComment2 = any2 as FansComment
                            if (fansComment.user_id == fansComment2.user_id) {
                                fansComment.select = true
                            }
                        }
                    }
                }
                owner.binding!!.refreshLayout.setEnableLoadMore(value.pagination.hasMore)
                val totalCount = value.pagination.total
                owner.atAdapter.setItems(value.list)
            }
        }

    }

}
