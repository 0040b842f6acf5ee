package unnamed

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
     * Mode 0 refreshes the medal at position. Any other mode reloads the notification at position
     * and writes the result back into the adapter.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0.toByte() -> {
                val medalViewModel = activity.medalViewModel
                flow { emit(medalViewModel.update(position)) }
                    .catch { activity.showError(it) }
                    .collect { result ->
                        activity.onMedalResult(result)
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
                    .collect { pair ->
                        activity.lifecycleScope.launchWhenCreated {
                            // Every element of pair.first is written to the same slot, so the last
                            // one is what stays.
                            pair.first.map { activity.adapter.set(position, it) }
                        }
                    }
            }
        }
    }
}
