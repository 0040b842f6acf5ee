/*
 * Applies values emitted by a post's comment flows to a PostDetailFragment's comment adapter and
 * views. The kind byte picks the case: 0 inserts a new comment or reply, 1 loads a page of
 * comments, and any other kind removes a deleted comment. The page field means something different
 * in each case: the parent comment id for a reply (0 for a top-level comment), the page number for
 * a load, or the deleted comment's id. Each path ends by rewriting the comment count from the
 * adapter's loaded item count and toggling the list against the empty view through the nullable
 * binding.
 */
package unnamed

import com.renvenia.tac.R
import com.renvenia.tac.model.bean.post.PostComment
import com.renvenia.tac.model.bean.post.PostCommentData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * PostDetailFragment 内评论列表的 emit 处理
 * kind: 0=新评论添加, 1=评论列表加载, 其他=评论删除
 */
class CommentFlowCollector(
    val owner: PostDetailFragment,
    val page: Int,
    val kind: Byte
) : FlowCollector<Any?> {

    /**
     * value is cast to the type the kind expects, so a mismatched emission throws.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0.toByte() -> {
                val p = value as PostComment
                val fragment = owner
                PostDetailLoadJob(fragment, 2).invoke(fragment.lifecycleScope)
                val position: Int
                // A non-zero page is the id of the comment being replied to.
                if (page != 0) {
                    val adapter = fragment.mCommentAdapter
                    // indexOfFirst yields -1 when no loaded comment has that id, and then the
                    // reply is only logged.
                    val index = adapter.items.indexOfFirst { it.id == page }
                    position = index
                    Logger3.info("PostDetailFragment", "replyTo: $page, position: $position")
                    if (position != -1) {
                        // The reply goes into the parent comment's reply list, and the parent row
                        // is bound again; the reload above then replaces the first page.
                        val parent = adapter.items.getOrNull(position)
                        parent?.let { holder ->
                            Logger3.info("CommentViewHolder", "insertReply: ${p.content}")
                            // A parent without a reply list gets a new list, which is stored back
                            // on it so later replies go into the same list.
                            val replyItems = holder.reply_list ?: ArrayList<PostComment>().also { holder.reply_list = it }
                            if (replyItems.size >= 0) {
                                // Index 0 puts the newest reply first inside its parent.
                                replyItems.add(0, p)
                                adapter.notifyItemChanged(position)
                            } else {
                                Logger3.warn("BaseRecyclerViewAdapter", "index out of bounds!")
                            }
                        }
                    }
                } else {
                    (fragment.binding as PostDetailBinding2?)?.rvComments?.visibility = 0
                    (fragment.binding as PostDetailBinding2?)?.llNoComments?.visibility = 8
                    val adapter = fragment.mCommentAdapter
                    val items = adapter.items
                    if (items.size >= 0) {
                        // A top-level comment goes to row 0. The list is shown and the empty view
                        // hidden just before, because this may be the first comment.
                        items.add(0, p)
                        adapter.notifyItemInserted(0)
                    } else {
                        Logger3.warn("BaseRecyclerViewAdapter", "index out of bounds!")
                    }
                    fragment.mCommentAdapter.setHasMore(!fragment.mCommentAdapter.hasMore)
                    // The count is the number of loaded items, not a server total: with 20 loaded,
                    // one insert shows 21.
                    val total = fragment.mCommentAdapter.items.size
                    val title = fragment.getString(R.string.total_comments, total)
                    (fragment.binding as PostDetailBinding2?)?.tvCommentNum?.text = title
                }
            }
            1.toByte() -> {
                val p = value as PostCommentData
                val fragment = owner
                // The early return on a detached fragment comes before requireContext, which
                // throws when the fragment is not attached.
                if (!fragment.isAdded) return
                // Only an empty first page is treated as no comments. An empty later page takes
                // the else branch and appends nothing.
                if (page == 1 && p.list.isEmpty()) {
                    Logger3.info("PostDetailFragment", "page 1 no comments")
                    // A missing pagination counts as no more pages.
                    fragment.mCommentAdapter.hasMore = p.pagination?.hasMore ?: false
                    fragment.mCommentAdapter.setHasMore(false)
                    val total = fragment.requireContext().getString(R.string.total_comments, 0)
                    (fragment.binding as PostDetailBinding2?)?.tvCommentNum?.text = total
                    (fragment.binding as PostDetailBinding2?)?.rvComments?.visibility = 8
                    (fragment.binding as PostDetailBinding2?)?.llNoComments?.visibility = 0
                    (fragment.binding as PostDetailBinding2?)?.refreshLayout?.setEnableLoadMore((p.pagination?.hasMore ?: false))
                } else {
                    Logger3.info("PostDetailFragment", "page $page comments size: ${p.list.size}")
                    if (page == 1) {
                        // Page 1 replaces the loaded items and later pages append, both passing
                        // the same hasMore flag.
                        fragment.mCommentAdapter.replaceItems(p.list, (p.pagination?.hasMore ?: false))
                    } else {
                        fragment.mCommentAdapter.addItems(p.list, (p.pagination?.hasMore ?: false))
                    }
                    fragment.mCommentAdapter.hasMore = p.pagination?.hasMore ?: false
                    val total = fragment.requireContext().getString(R.string.total_comments, fragment.mCommentAdapter.items.size)
                    (fragment.binding as PostDetailBinding2?)?.tvCommentNum?.text = total
                    (fragment.binding as PostDetailBinding2?)?.rvComments?.visibility = 0
                    (fragment.binding as PostDetailBinding2?)?.llNoComments?.visibility = 8
                }
            }
            else -> {
                // The Boolean is only cast and never read, so any Boolean value leads to the
                // removal.
                value as Boolean
                val fragment = owner
                // page here is the deleted comment's id, looked up among the loaded items.
                val position = fragment.mCommentAdapter.items.indexOfFirst { it.id == page }
                fragment.mCommentAdapter.removeItem(position)
                PostDetailLoadJob(fragment, 2).invoke(fragment.lifecycleScope)
                fragment.mCommentAdapter.setHasMore(!fragment.mCommentAdapter.hasMore)
                // When the removal leaves no items, the count shows 0 and the empty view replaces
                // the list.
                if (!fragment.mCommentAdapter.items.isEmpty()) {
                    val total = fragment.mCommentAdapter.items.size
                    val title = fragment.getString(R.string.total_comments, total)
                    (fragment.binding as PostDetailBinding2?)?.tvCommentNum?.text = title
                    (fragment.binding as PostDetailBinding2?)?.rvComments?.visibility = 0
                    (fragment.binding as PostDetailBinding2?)?.llNoComments?.visibility = 8
                } else {
                    val title = fragment.getString(R.string.total_comments, 0)
                    (fragment.binding as PostDetailBinding2?)?.tvCommentNum?.text = title
                    (fragment.binding as PostDetailBinding2?)?.rvComments?.visibility = 8
                    (fragment.binding as PostDetailBinding2?)?.llNoComments?.visibility = 0
                }
            }
        }
    }
}
