/*
 * Handles clicks for a post's detail screen and its body fragment with one listener class. The
 * owner's type decides which table of actions applies. A fragment owner is handled first and
 * returns. Any other owner is treated as PostDetailActivity when an action runs. Network actions
 * are launched in the owner's lifecycleScope, so they stop with that lifecycle.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ShareBean
import com.renvenia.tac.model.bean.exam.ShareInfo
import com.renvenia.tac.ui.post.activity.PostDetailActivity
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * One listener serves several controls, and `kind` picks the action. On the detail screen: 0
 * closes, 1 opens the author's user center, 2 follows or unfollows the author, 3 shares, and any
 * other value opens the blackout dialog. On the detail's body (PostDetailFragment): 0 writes a
 * comment, 1 likes or unlikes, 2 stars or unstars, 3 loads the post again.
 */
class PostDetailClickListener(private val owner: Any, kind: Byte) :
    View.OnClickListener {
    private val kind = kind
    /**
     * The cast happens on each access, not at construction, so an owner of another type fails only
     * when an activity action runs.
     */
    private val activity: PostDetailActivity
        get() = owner as PostDetailActivity

    override fun onClick(v: View?) {
        if (owner is PostDetailFragment) {
            when (kind) {
                0.toByte() -> owner.showCommentDialog(0, null)
                1.toByte() -> owner.lifecycleScope.launch { owner.toggleLike() }
                2.toByte() -> owner.lifecycleScope.launch { owner.toggleStar() }
                else -> owner.loadPost()
            }
            return
        }
        when (kind) {
            0.toByte() -> activity.finishOrReturnHome()

            1.toByte() -> {

                // The user id may be null, in which case the extra is put as null. The activity's
                // result launcher is used, so the user center's result goes back to the activity.
                val userId = activity.postBean?.user?.user_id
                val launcher = activity.resultLauncher
                val intent = Intent(activity, UserCenterActivity::class.java)
                intent.putExtra("userId", userId)
                launcher.launch(intent)
            }

            2.toByte() -> {

                // The request follows when the button is not selected and unfollows when it is;
                // the button then shows the server's new relationship.
                val userId = activity.postBean?.user?.user_id ?: return
                // The button's selected state is read once, before the request, so the choice to
                // follow or unfollow is fixed for this click.
                val following = (activity.binding as ActivityPostDetailBinding).tvFollow.isSelected
                activity.lifecycleScope.launch {
                    try {
                        // ViewModelProvider keyed to the activity returns the same PostViewModel2
                        // instance on every click.
                        val viewModel = ViewModelProvider(activity)[PostViewModel2::class.java]
                        val status = if (following) viewModel.unfollowUser(userId) else viewModel.followUser(userId)
                        // The new status is written into postBean so later reads of the post agree
                        // with the button.
                        activity.postBean?.user?.relationship_status = status
                        activity.setFollowState(status)
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so it ends the coroutine instead of showing a
                        // toast.
                        throw e
                    } catch (e: Exception) {
                        // The server's message is shown when present; otherwise a generic network
                        // error string is shown.
                        ToastUtils.showToast(0, e.message ?: activity.getString(R.string.net_error))
                    }
                }
            }

            3.toByte() -> {

                val fragmentManager = activity.supportFragmentManager
                val post = activity.postBean
                // Before the post has loaded, share does nothing.
                if (post != null) {
                    val title = post.title
                    val postId = post.id.toString()
                    val content = post.content
                    // A post without images shares an empty cover.
                    val cover = post.imgList?.firstOrNull()?.url ?: ""
                    // The share link carries the post id as a query parameter.
                    val shareUrl = "https://app.learning-portal.example/app/post?post_id=" + post.id.toString()
                    val shareBean = ShareBean(postId, title, content, cover, shareUrl)
                    LogUtil.i("ShareManager", "post share: cover=" + shareBean.cover_img + ", url=" + shareBean.url)
                    val shareInfo = ShareInfo(shareBean)
                    val dialog = ShareAlertDialogFragment()
                    val bundle = Bundle()
                    // The dialog reads the share data and the LINK mode from these argument keys.
                    bundle.putParcelable("arg_share_info", shareInfo)
                    bundle.putString("arg_share_mode", "LINK")
                    dialog.arguments = bundle
                    dialog.show(fragmentManager, "ShareDialog")
                }
            }

            else -> {

                // A missing author gives an empty user id rather than null.
                val userId = activity.postBean?.user?.user_id.orEmpty()
                val dialog = BlackoutDialog()
                val bundle = Bundle()
                bundle.putString("userId", userId)
                dialog.arguments = bundle
                dialog.show(activity.supportFragmentManager, "Blackout")
            }
        }
    }
}
