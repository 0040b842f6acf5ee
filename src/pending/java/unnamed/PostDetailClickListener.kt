package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.model.bean.exam.ShareBean
import com.renvenia.tac.model.bean.exam.ShareInfo
import com.renvenia.tac.ui.post.activity.PostDetailActivity
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity
import kotlinx.coroutines.launch

/**
 * One listener serves several controls, and `kind` picks the action: 0 closes, 1 opens the
 * author's user center, 2 toggles like, 3 shares, and any other value opens the blackout dialog.
 */
class PostDetailClickListener(activity: PostDetailActivity, kind: Byte) :
    View.OnClickListener {
    private val kind = kind
    private val activity = activity
    override fun onClick(v: View?) {
        when (kind) {
            0.toByte() -> activity.finishOrReturnHome()

            1.toByte() -> {

                val userId = activity.postBean?.user?.user_id
                val launcher = activity.userCenterLauncher
                val intent = Intent(activity, UserCenterActivity::class.java)
                intent.putExtra("userId", userId)
                launcher.launch(intent)
            }

            2.toByte() -> {

                // The request sends the opposite of the icon's selected state: 0 when already
                // liked, 1 otherwise.
                if (activity.binding.ivLike.isSelected) {

                    activity.lifecycleScope.launch {
                        activity.likePost(0)
                    }
                } else {

                    activity.lifecycleScope.launch {
                        activity.likePost(1)
                    }
                }
            }

            3.toByte() -> {

                val fragmentManager = activity.supportFragmentManager
                val post = activity.postBean
                // Nothing happens while the post is not loaded.
                if (post != null) {
                    val title = post.title
                    val postId = post.id.toString()
                    val content = post.content
                    // The cover falls back to an empty string when the post has no images.
                    val cover = post.imgList?.firstOrNull()?.url ?: ""
                    val shareUrl = "https://app.learning-portal.example/app/post?post_id=" + post.id.toString()
                    val shareBean = ShareBean(postId, title, content, cover, shareUrl)
                    LogUtil.i("ShareManager", "post share: cover=" + shareBean.cover_img + ", url=" + shareBean.url)
                    val shareInfo = ShareInfo(shareBean)
                    val dialog = ShareDialog()
                    val bundle = Bundle()
                    bundle.putParcelable("arg_share_info", shareInfo)
                    bundle.putString("arg_share_mode", "LINK")
                    dialog.arguments = bundle
                    dialog.show(fragmentManager, "ShareDialog")
                }
            }

            else -> {

                // Unlike kind 1, a missing user id is passed as an empty string rather than null.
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
