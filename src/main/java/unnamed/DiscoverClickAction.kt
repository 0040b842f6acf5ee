package unnamed

import android.content.Intent
import android.view.View
import com.renvenia.tac.R
import com.renvenia.tac.ui.post.activity.PostActivity
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity

/**
 * Header buttons of the discover tab. Kind 0 (avatar) opens the user's own centre; kind 1 (post)
 * opens the post editor through the fragment's launcher, so a sent post reloads the page on show.
 * Parents don't write posts and get the "not open" toast instead.
 */
class DiscoverClickAction(val fragment: DiscoverFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = fragment.context ?: return
        when (kind) {
            0 -> {
                val intent = Intent(context, UserCenterActivity::class.java)
                intent.putExtra("userId", TacAccountManager.getCurrentUserId())
                context.startActivity(intent)
            }
            else -> {
                if (TacAccountManager.isParent()) {
                    ToastUtils.showToast(0, context.getString(R.string.function_not_open))
                    return
                }
                fragment.activityLauncher.launch(Intent(context, PostActivity::class.java))
            }
        }
    }
}
