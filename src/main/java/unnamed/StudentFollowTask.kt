package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.settings.MyStudentData
import com.renvenia.tac.ui.user_center.activity.MyStudentActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Follow button of a MyStudentActivity row (ClickActionListener kind 9): follow 1 follows the
 * student, 0 unfollows. The new relationship status is stored on the row's bean and the row
 * redrawn; a failure shows the server's message and leaves the row as it was.
 */
class StudentFollowTask(
    val activity: MyStudentActivity,
    val student: MyStudentData,
    val position: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val follow: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        followRow(activity, student.user_id, follow == 1, position) { student.relationship_status = it }
    }
}

/**
 * Follows (follow true) or unfollows userId for a list screen, then hands the new status to
 * onStatus and redraws row position of the screen's recyclerView.
 */
internal suspend fun followRow(
    activity: FragmentActivity,
    userId: String,
    follow: Boolean,
    position: Int,
    onStatus: (String) -> Unit,
) {
    val viewModel = ViewModelProvider(activity)[PostViewModel2::class.java]
    try {
        val status = if (follow) viewModel.followUser(userId) else viewModel.unfollowUser(userId)
        onStatus(status)
        ToastUtils.showToast(0, activity.getString(if (follow) R.string.str_follow_success else R.string.str_follow_cancel))
        if (position != RecyclerView.NO_POSITION) {
            activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyItemChanged(position)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger3.e("FollowTask", "follow $userId failed: ${e.message}")
        ToastUtils.showToast(0, e.message ?: activity.getString(R.string.net_error))
    }
}
