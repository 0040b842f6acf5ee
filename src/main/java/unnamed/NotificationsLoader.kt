package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.model.bean.message.NotificationItem
import com.renvenia.tac.ui.message.activity.NotificationsActivity
import com.renvenia.tac.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class NotificationsLoader(
    private val activity: NotificationsActivity,
    private val position: Int,
    private val mode: Byte,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Mode 0 claims the medal of the notification at position and binds its row again. Any other
     * mode marks the notification at position read and shows it read in the adapter.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0.toByte() -> {
                val medalViewModel = ViewModelProvider(activity)[MedalViewModel::class.java]
                flow { emit(medalViewModel.claimMedal((activity.adapter.items[position] as NotificationItem).medal_id)) }
                    .catch { ToastUtils.toast(it.message.orEmpty()) }
                    .collect { result ->
                        if (result) activity.adapter.notifyItemChanged(position)
                    }
            }

            else -> {
                // Throws if the adapter item at position is not a NotificationItem, so position
                // must be a valid index.
                val item = activity.adapter.items[position] as NotificationItem
                activity.messageViewModel.pageFlow(-1, item.id.toString())
                    .catch { cause ->
                        withContext(Dispatchers.Main) {
                            ToastUtils.toast(cause.message.orEmpty())
                        }
                    }
                    .collect {
                        activity.lifecycleScope.launchWhenCreated {
                            // The server has taken the mark; the row at position shows it read.
                            item.is_read = 1
                            activity.adapter.notifyItemChanged(position)
                        }
                    }
            }
        }
    }
}
