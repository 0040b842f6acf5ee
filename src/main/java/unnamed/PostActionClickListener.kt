package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * actionType picks the action, and any value not matched falls through to reloading the post.
 */
class PostActionClickListener(val host: PostDetailFragment, val actionType: Byte) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType.toInt()) {
            0 -> host.showCommentDialog(0, "")
            1 -> {
                val postId = host.postId
                // Treated as not liked when the post or its status is not loaded. toggleLike reads
                // the same state from postBean and sends like or unlike.
                var isLiked = false
                host.postBean?.let {
                    if (it.user_post_status != null) {
                        isLiked = it.user_post_status!!.like
                    }
                }
                host.lifecycleScope.launch { host.toggleLike() }
            }
            2 -> {
                host.lifecycleScope.launch { host.toggleStar() }
            }
            else -> {
                host.loadPost()
            }
        }
    }
}
