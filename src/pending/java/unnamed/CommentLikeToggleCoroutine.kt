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
    val postViewModel = viewModel.postViewModel
    val id = postId.toString()
    // The current like status selects the likeAction code, loading state, error code and collector
    // kind. The branches differ only in these values.
    if (comment.user_like_status) {
        // The flow is cold. onStart runs before likeAction, and nothing runs until collect.
        flow { likeAction(postViewModel, id, 4) }
            .onStart { loadingState(viewModel, 8) }
            .catch { catchPostError(viewModel, 5) }
            .collect(LikeResultCollector(viewModel, position, comment, childPosition, 0))
    } else {
        flow { likeAction(postViewModel, id, 1) }
            .onStart { loadingState(viewModel, 9) }
            .catch { catchPostError(viewModel, 6) }
            .collect(LikeResultCollector(viewModel, position, comment, childPosition, 1))
    }
}
