package unnamed

import androidx.lifecycle.LifecycleOwner
import com.renvenia.tac.model.bean.post.PostComment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Like button of a reply row (ClickActionListener kind 11): the reply's current like status is
 * flipped on the server (see likeComment); on success the bean takes the new status and count and
 * the post detail page's comment list is redrawn. userId is the account that liked.
 */
class SubCommentLikeTask(
    val comment: PostComment,
    val host: LifecycleOwner,
    val commentId: Int,
    val userId: String?,
    val position: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val liked = comment.user_like_status
        if (!likeComment(commentId, !liked)) return
        comment.user_like_status = !liked
        comment.likes = if (liked) maxOf(0, comment.likes - 1) else comment.likes + 1
        (host as? PostDetailFragment)?.mCommentAdapter?.notifyDataSetChanged()
    }
}
