package unnamed

import com.renvenia.tac.model.bean.post.PostComment
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

suspend fun toggleCommentLike(
    comment: PostComment,
    viewModel: PostDetailFragment,
    postId: Int,
    position: Int,
    childPosition: Int,
) {
    val postViewModel = viewModel.postDetailViewModel
    val id = postId.toString()
    // The current like status selects the likeAction code, loading state, error code and collector
    // kind. The branches differ only in these values.
    if (comment.user_like_status) {
        // The flow is cold. onStart runs before likeAction, and nothing runs until collect.
        // LikeActionFlow 5 unlikes with type "0", which marks the id as a comment's.
        flow<Any?> { LikeActionFlow(postViewModel, id, 5).emitInto(this) }
            .onStart { viewModel.showLoading() }
            .catch { viewModel.hideLoading(); ToastUtils.show(0, it.message) }
            .collect { onCommentLikeResult(viewModel, position, comment, childPosition, false) }
    } else {
        // LikeActionFlow 2 likes with type "0".
        flow<Any?> { LikeActionFlow(postViewModel, id, 2).emitInto(this) }
            .onStart { viewModel.showLoading() }
            .catch { viewModel.hideLoading(); ToastUtils.show(0, it.message) }
            .collect { onCommentLikeResult(viewModel, position, comment, childPosition, true) }
    }
}

/**
 * The comment (the top-level comment at position, or its reply at childPosition) shows the new
 * like status and count, and its row is bound again.
 */
private fun onCommentLikeResult(fragment: PostDetailFragment, position: Int, comment: PostComment, childPosition: Int, liked: Boolean) {
    fragment.hideLoading()
    comment.user_like_status = liked
    comment.likes = if (liked) comment.likes + 1 else maxOf(0, comment.likes - 1)
    fragment.mCommentAdapter.notifyItemChanged(position)
}
