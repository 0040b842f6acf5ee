package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import com.renvenia.tac.model.bean.post.PostBean

/**
 * Post-card actions of the user's post list (UserPostsFragment2): opening a post, the login page,
 * sharing a post, and taking back the post the detail page returns.
 */
object DiscoverUtils {

    /**
     * Hands the post's like state, like count and favorite count to [open], which builds and
     * launches the detail intent through [launcher]. Nothing happens while the activity finishes.
     */
    fun openPostDetail(
        activity: Activity,
        post: PostBean,
        launcher: ActivityResultLauncher<Intent>?,
        open: (isLike: Boolean, likeCount: Int, collectCount: Int) -> Unit
    ) {
        if (activity.isFinishing || launcher == null) return
        open(post.user_post_status?.like == true, post.likes, post.stars)
    }

    /** Opens the login page (one login screen serves every region). */
    fun openLogin(activity: Activity) {
        activity.startActivity(Intent().setClassName(activity, "com.renvenia.tac.ui.login.LoginActivity"))
    }

    /**
     * Shares the post's title and text through the system share sheet. [onResult] maps the outcome
     * to a string resource, which is shown as a toast.
     */
    fun shareClick(activity: Activity, post: PostBean, onResult: (ShareResult) -> Int) {
        val text = listOfNotNull(post.title, post.content).filter { it.isNotBlank() }.joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        val result = try {
            activity.startActivity(Intent.createChooser(send, null))
            ShareResult.Success
        } catch (e: ActivityNotFoundException) {
            ShareResult.Fail(e)
        }
        ToastHelper.showToast(0, activity.getString(onResult(result)))
    }

    /**
     * Takes the post the detail page returns ("postBean") and puts it in place of the list's post
     * with the same id, so its like and favorite state show at once. A missing result or a post no
     * longer in the list changes nothing.
     */
    fun updatePostLikeFavoriteStatus(result: Any?, adapter: DiscoverPostAdapter) {
        val data = (result as? ActivityResult)?.data ?: return
        val updatedPost = (if (Build.VERSION.SDK_INT >= 33) data.getParcelableExtra("postBean", PostBean::class.java)
        else @Suppress("DEPRECATION") data.getParcelableExtra<Parcelable>("postBean")) as PostBean? ?: return
        val index = adapter.items.indexOfFirst { (it as? PostBean)?.id == updatedPost.id }
        if (index != -1) {
            adapter.items[index] = updatedPost
            adapter.notifyItemChanged(index)
        }
    }
}
