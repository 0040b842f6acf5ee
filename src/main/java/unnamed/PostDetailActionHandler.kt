/*
 * Handles user actions on the post detail screen: banner picture taps, comment taps, a comment
 * actions menu, pull to refresh, load more, and results that come back through the fragment result
 * API. kind only matters in onFragmentResult, where it picks which result branch runs; the other
 * callbacks ignore it. Comment loading runs as PostDetailLoadJob in the fragment's lifecycle
 * scope. The comment menu is a CommentActionsDialog whose argument keys use the same names the
 * result branches read.
 */
package unnamed

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.coroutineScope
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.post.PostComment
import com.renvenia.tac.ui.user_center.activity.FeedBackActivity
import kotlinx.coroutines.launch

class PostDetailActionHandler(
    @JvmField val fragment: PostDetailFragment,
    @JvmField val kind: Byte)

    : IndexPredicate,
    FragmentResultListener,
    OnRefreshListener,
    OnLoadMoreListener,
    AdapterListener,
    (PostComment, Int) -> Unit {

    /**
     * Kind 0: a tap on a picture of the post's banner shows the post's pictures full screen,
     * starting at that one.
     */
    override fun onItemClick(position: Int) {
        // Pictures whose url is null or empty are left out. If none remain, nothing opens and the
        // banner keeps auto playing.
        val urls = ArrayList<String>()
        fragment.postBean?.imgList?.forEach { img -> img.url?.takeIf { it.isNotEmpty() }?.let { urls.add(it) } }
        if (urls.isEmpty()) return
        // Auto play stops while the viewer is open and starts again when it closes.
        val banner = fragment.binding?.banner
        banner?.cancelAutoPlay()
        // position is passed as the starting picture. The closing callback resumes banner auto
        // play.
        ImageViewerHelper.openImageViewer(fragment.requireActivity(), urls, position) { banner?.resumeAutoPlay() }
    }

    /** Kind 1: a tap on a comment answers it. */
    override fun invoke(comment: PostComment, position: Int) {
        // A comment with no author is answered with an empty uid.
        fragment.showCommentDialog(comment.id, comment.user?.user_id ?: "")
    }

    /** Kind 10: the next page of comments. */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // PostDetailLoadJob kind 0 loads the next page. onRefresh below uses kind 2 for the first
        // page.
        fragment.lifecycle.coroutineScope.launch { PostDetailLoadJob(fragment, 0).invoke(this) }
    }

    /**
     * Opens the actions menu for the comment at index and returns true, so the event counts as
     * handled. index must be inside the adapter's items, or the lookup throws. replyTo is filled
     * with the comment's own id, so a reply goes to this comment, and a missing author gives an
     * empty uid.
     */
    override fun matches(index: Int): Boolean {
        val commentId = fragment.mCommentAdapter.items[index].id
        val content = fragment.mCommentAdapter.items[index].content
        val replyTo = fragment.mCommentAdapter.items[index].id
        val replyToUid = fragment.mCommentAdapter.items[index].user?.user_id ?: ""

        // The bundle keys commentId, replyTo and replyToUid are the same names that kinds 6 to 8
        // and the default branch read from their result bundles.
        val dialog = CommentActionsDialog()
        val bundle = Bundle()
        bundle.putInt("commentId", commentId)
        bundle.putString("commentContent", content)
        bundle.putInt("replyTo", replyTo)
        bundle.putString("replyToUid", replyToUid)
        dialog.setArguments(bundle)

        dialog.show(fragment.childFragmentManager, "PostCommentControlDialog")
        return true
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh reloads the first page of comments.
        fragment.lifecycle.coroutineScope.launch { PostDetailLoadJob(fragment, 2).invoke(this) }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Each branch reads only the keys it needs. A missing int key gives 0, and a missing
        // replyToUid gives an empty string.
        when (kind.toInt()) {
            2 -> {
                Logger3.i("PostDetailFragment",
                    "receive reply result: key=$requestKey")
                // Kind 2 opens the comment box with id 0 and an empty uid.
                fragment.showCommentDialog(0, "")
            }
            3 -> {
                Logger3.i("PostDetailFragment",
                    "receive copy result: key=$requestKey")
                val content = fragment.binding?.tvContent?.text?.toString() ?: ""
                val title = fragment.binding?.tvTitle?.text?.toString() ?: ""
                // Content comes first, then a line break, then the title. An empty content copies
                // just the title, an empty title copies just the content, and if both are empty an
                // empty string is copied.
                val copyContent = when {
                    content.isEmpty() -> title
                    title.isEmpty() -> content
                    else -> "$content\n$title"
                }
                val context = fragment.requireContext()
                val message = fragment.getString(R.string.common_clipboard_copied)
                val clipboardManager = context
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip has an empty label and holds only copyContent.
                val clipData = ClipData.newPlainText("", copyContent)
                clipboardManager.setPrimaryClip(clipData)
                // The toast shows only on API 32 (S_V2) and below. From Android 13 on, the system
                // shows its own confirmation when something is copied.
                if (message != null && message.isNotEmpty()
                    && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    ToastUtils.showToast(0, message)
                }
            }
            4 -> {
                Logger3.i("PostDetailFragment",
                    "receive delete result: key=$requestKey")
                // deletePost is a suspend call, so it is launched in the lifecycle scope instead
                // of running inside this callback.
                fragment.lifecycle.coroutineScope.launch { fragment.deletePost() }
            }
            5 -> {
                Logger3.i("PostDetailFragment",
                    "receive report result: key=$requestKey")
                // Reporting a post passes an empty first argument, type 2, and the post id, or 0
                // when postBean is not loaded.
                FeedBackActivity.start(
                    fragment.requireContext(),
                    "",
                    2,
                    fragment.postBean?.id ?: 0)
            }
            6 -> {
                Logger3.i("PostDetailFragment",
                    "receive reply comment result: key=$requestKey")
                val replyTo = result.getInt("replyTo", 0)
                val replyToUid = result.getString("replyToUid", "")
                // The reply box is aimed at the comment and author carried in the result.
                fragment.showCommentDialog(replyTo, replyToUid)
            }
            7 -> {
                Logger3.i("PostDetailFragment",
                    "receive report comment result: key=$requestKey")
                val commentId = result.getInt("commentId", 0)
                // Reporting a comment passes the post id as text, type 3, and the comment id from
                // the result.
                FeedBackActivity.start(
                    fragment.requireContext(),
                    fragment.postId.toString(),
                    3,
                    commentId
                )
            }
            8 -> {
                Logger3.i("PostDetailFragment",
                    "receive reply comment result: key=$requestKey")
                val commentId = result.getInt("commentId", 0)
                // Kind 8 deletes the comment whose id came back in the result, or id 0 if the key
                // is missing.
                fragment.lifecycle.coroutineScope.launch { fragment.deleteComment(commentId) }
            }
            else -> {
                Logger3.i("PostDetailFragment",
                    "receive reply comment result: key=$requestKey")
                val replyTo = result.getInt("replyTo", 0)
                val commentId = result.getInt("commentId", 0)
                // The default branch logs the reply together with its parent, but deletes by
                // commentId alone.
                Logger3.i("PostDetailFragment", "delete reply $commentId of $replyTo")
                fragment.lifecycle.coroutineScope.launch { fragment.deleteComment(commentId) }
            }
        }
    }
}
