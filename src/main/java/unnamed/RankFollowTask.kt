package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Follow button of a rank row: a user followed already ("following" or "friend") is unfollowed,
 * anyone else followed. onDone gets the new relationship status to show in the row; a failure
 * shows the server's message and leaves the row as it was.
 */
class RankFollowTask(
    val fragment: Fragment,
    val viewModel: PostViewModel2,
    val userId: String,
    val currentStatus: String?,
    val onDone: (String) -> Unit,
) : Runnable {

    override fun run() {
        if (!TacAccountManager.isLoggedIn()) {
            AppCallbacks.startLoginActivity(-1, fragment.requireContext())
            return
        }
        val following = currentStatus == "following" || currentStatus == "friend"
        fragment.lifecycleScope.launch {
            try {
                val status = if (following) viewModel.unfollowUser(userId) else viewModel.followUser(userId)
                ToastUtils.showToast(0, fragment.getString(if (following) R.string.str_follow_cancel else R.string.str_follow_success))
                onDone(status)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger3.e("RankFollowTask", "follow $userId failed: ${e.message}")
                ToastUtils.showToast(0, e.message ?: fragment.getString(R.string.net_error))
            }
        }
    }
}
