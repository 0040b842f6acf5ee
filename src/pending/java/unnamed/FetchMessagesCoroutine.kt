package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Loads the comment page at pageIndex. pageIndex moves on only after a non-empty page, so an empty
 * result asks for the same page next time.
 */
fun PostDetailFragment.fetchMessagesCoroutine(
    conversationId: String,
    unreadCount: Int,
    roleTag: String?,
    userId: String,
    unreadConversationId: String,
    isReset: Boolean
) = lifecycleScope.launch {
    postViewModel.getPostComments(
        pageIndex, conversationId, unreadCount, roleTag!!, userId, unreadConversationId
    )
        .onStart { // Flow开始前执行
            // Only reset loads show the loader; paging loads keep the current list on screen.
            if (isReset) showLoading()
        }
        .catch { e ->
            binding.commentRecyclerView.commitList(emptyList())
            binding.commentRecyclerView.showError(e.message ?: "Error")
            updateEmptyState(comAdapter?.currentList?.size ?: 0)
        }.collect { commentList ->
            binding.comSrl.finishRefresh()
            if (commentList.isNotEmpty()) {
                comAdapter?.submitList(commentList)
                pageIndex++
            }
            updateEmptyState(comAdapter?.currentList?.size ?: 0)

        }
}
