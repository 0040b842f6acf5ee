package unnamed

import androidx.lifecycle.LifecycleOwner
import com.renvenia.tac.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Like button of a top-level comment row (ClickActionListener kind 10). liked is the comment's
 * current like status: a liked comment is unliked (/api/v1/post/unlike/{id}), any other liked
 * (/api/v1/post/like/{id}); type "0" marks the id as a comment. On success the row at position
 * of the post detail page shows the new status and count; a failure shows the server's message.
 */
class CommentLikeTask(
    val liked: Boolean,
    val host: LifecycleOwner,
    val commentId: Int,
    val position: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!likeComment(commentId, !liked)) return
        val fragment = host as? PostDetailFragment ?: return
        val items = fragment.mCommentAdapter.items
        if (position < 0 || position >= items.size) return
        val comment = items[position]
        comment.user_like_status = !liked
        comment.likes = if (liked) maxOf(0, comment.likes - 1) else comment.likes + 1
        fragment.mCommentAdapter.notifyItemChanged(position)
    }
}

/**
 * Likes (like true) or unlikes the comment; false when the request failed, after showing why.
 */
internal suspend fun likeComment(commentId: Int, like: Boolean): Boolean {
    val path = (if (like) "/api/v1/post/like/" else "/api/v1/post/unlike/") + commentId
    return try {
        ApiException.check(
            RequestHelper().postWithContext(path, mapOf("type" to "0"), emptyMap(), true, HttpMethod.POST)
        )
        true
    } catch (e: Exception) {
        Logger3.e("CommentLikeTask", "like comment $commentId failed: ${e.message}")
        ToastUtils.showToast(0, e.message ?: AppGlobals.getApplication().getString(R.string.net_error))
        false
    }
}
