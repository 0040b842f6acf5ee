package unnamed

import android.os.Bundle
import com.renvenia.tac.model.bean.post.PostComment

/**
 * A long press or the "more" button on a comment or a reply of the post: opens the comment's
 * actions (CommentActionsDialog: reply, copy, report or delete), whose choice comes back as a
 * fragment result to PostDetailActionHandler.
 */
class CommentActionCallback(private val fragment: PostDetailFragment) : (PostComment, Int) -> Unit {

    override fun invoke(comment: PostComment, position: Int) {
        val dialog = CommentActionsDialog()
        val bundle = Bundle()
        bundle.putInt("commentId", comment.id)
        bundle.putString("commentContent", comment.content)
        // A reply is answered in its parent's thread; a top-level comment is its own target.
        bundle.putInt("replyTo", if (comment.reply_to != 0) comment.reply_to else comment.id)
        // A comment without a user passes an empty uid.
        bundle.putString("replyToUid", comment.user?.user_id ?: "")
        dialog.setArguments(bundle)
        dialog.show(fragment.childFragmentManager, "PostCommentControlDialog")
    }
}
