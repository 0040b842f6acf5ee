package unnamed

import com.renvenia.tac.model.bean.fans.FansBean
import com.renvenia.tac.ui.user_center.activity.VisitorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class VisitorFansCoroutine(
    val activity: VisitorActivity,
    val data: FansBean,
    val position: Int,
    val type: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Type 0 cancels the follow. Any other value follows.
        when (type.toInt()) {
            0 -> {
                activity.userViewModel
                    .cancelFollow(data.user_id)
                    .onStart { }
                    .catch { e ->
                        ExceptionUtils.toException(e)
                        e.message?.showToast()
                    }
                    .collect {
                        // Loading is hidden once any result arrives, even a null one. A null
                        // result shows no toast.
                        activity.hideLoading()
                        if (it != null) {
                            if (it.code == 200) {
                                // position must be a valid index into adapter.data. The item is
                                // changed in place, then passed back so that its row is refreshed.
                                activity.adapter.setData(position, activity.adapter.data[position].apply {
                                    isFollow = 0
                                })
                            }
                            // The server message is shown whether or not the code is 200.
                            it.message.showToast()
                        }
                    }
            }

            else -> {
                UserViewModel.follow(activity.userViewModel, data.user_id)
                    .onStart { }
                    .catch { e ->
                        ExceptionUtils.toException(e)
                        e.message?.showToast()
                    }
                    .collect {
                        activity.hideLoading()
                        if (it != null) {
                            if (it.code == 200) {
                                activity.adapter.setData(position, activity.adapter.data[position].apply {
                                    isFollow = 1
                                })
                            }
                            it.message.showToast()
                        }
                    }
            }
        }
    }
}
