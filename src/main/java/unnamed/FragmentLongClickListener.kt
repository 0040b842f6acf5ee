package unnamed

import android.view.View

/**
 * Long presses on the post body of PostDetailFragment; both kinds open the post's actions
 * (PostBottomDialogFragment: reply, copy, delete or report the post). Kind 2 is the header, kind 3
 * a picture of the banner.
 */
class FragmentLongClickListener(private val fragment: PostDetailFragment, private val kind: Byte) :
    View.OnLongClickListener, IndexPredicate {

    override fun onLongClick(v: View?): Boolean {
        fragment.showPostCommentControlDialog()
        return true
    }

    override fun matches(index: Int): Boolean {
        fragment.showPostCommentControlDialog()
        return true
    }
}
