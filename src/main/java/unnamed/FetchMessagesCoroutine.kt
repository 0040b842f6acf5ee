package unnamed

import androidx.lifecycle.lifecycleScope
import android.view.View
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Loads the comment page at atomicPage. atomicPage moves on only after a non-empty page, so an empty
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
    flow {
        emit(postDetailViewModel.repository.fetchPostCommentList(atomicPage.get(), 20, postId.toString()).list)
    }
        .onStart { // Flow开始前执行
            // Only reset loads show the loader; paging loads keep the current list on screen.
            if (isReset) showLoading()
        }
        .catch { e ->
            if (isReset) hideLoading()
            binding?.refreshLayout?.finishRefresh()
            if (isReset) mCommentAdapter.replaceItems(emptyList(), false)
            ToastUtils.showToast(0, e.message ?: "Error")
            binding?.llNoComments?.visibility = if (mCommentAdapter.items.isEmpty()) View.VISIBLE else View.GONE
        }.collect { commentList ->
            if (isReset) hideLoading()
            binding?.refreshLayout?.finishRefresh()
            if (commentList.isNotEmpty()) {
                mCommentAdapter.addItems(commentList, true)
                atomicPage.incrementAndGet()
            }
            binding?.llNoComments?.visibility = if (mCommentAdapter.items.isEmpty()) View.VISIBLE else View.GONE

        }
}
