/*
 * Runs a follow or unfollow request for one fan in the background and shows the result in the
 * visitor list. The object is itself a suspend (CoroutineScope) -> Unit, so it can be handed to a
 * coroutine builder as its body. Type 0 unfollows data.user_id through the activity-scoped
 * PostViewModel2, and any other value follows. On success the returned relationship is written
 * into the adapter item at position and that row is redrawn; on failure the error is logged and
 * shown. Both outcomes hide the activity's loading indicator.
 */
package unnamed

import com.renvenia.tac.model.bean.fans.FansBean
import com.renvenia.tac.ui.user_center.activity.VisitorActivity
import androidx.lifecycle.ViewModelProvider
import com.renvenia.tac.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class VisitorFansCoroutine(
    val activity: VisitorActivity,
    val data: FansBean,
    val position: Int,
    val type: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Keyed to the activity, so this shares the view model instance the activity itself
        // obtains.
        val viewModel = ViewModelProvider(activity)[PostViewModel2::class.java]
        when (type.toInt()) {
            0 -> {
                flow { emit(viewModel.unfollowUser(data.user_id)) }
                    .onStart { }
                    .catch { e ->
                        activity.hideLoading()
                        Logger3.e("VisitorFansCoroutine", "follow ${data.user_id} failed: ${e.message}")
                        // The toast text is the exception's message, which may be null.
                        ToastUtils.showToast(0, e.message)
                    }
                    .collect {
                        // Loading is hidden once the new relationship arrives.
                        activity.hideLoading()
                        // position must be a valid index into adapter.items. The item is
                        // changed in place, then its row is refreshed.
                        (activity.adapter.items[position] as FansBean).relationship_status = it
                        activity.adapter.notifyItemChanged(position)
                        ToastUtils.showToast(0, activity.getString(R.string.str_follow_cancel))
                    }
            }

            else -> {
                flow { emit(viewModel.followUser(data.user_id)) }
                    .onStart { }
                    .catch { e ->
                        activity.hideLoading()
                        Logger3.e("VisitorFansCoroutine", "follow ${data.user_id} failed: ${e.message}")
                        ToastUtils.showToast(0, e.message)
                    }
                    .collect {
                        activity.hideLoading()
                        (activity.adapter.items[position] as FansBean).relationship_status = it
                        activity.adapter.notifyItemChanged(position)
                        ToastUtils.showToast(0, activity.getString(R.string.str_follow_success))
                    }
            }
        }
    }
}
