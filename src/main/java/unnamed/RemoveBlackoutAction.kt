package unnamed

import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.model.bean.user.BlackoutData
import com.renvenia.tac.ui.user_center.activity.BlackoutListActivity
import kotlinx.coroutines.launch

/**
 * Confirm button of BlackoutListActivity's "remove from list" dialog: unblocks the user of the row
 * at position and takes the row out of the list. kind tells the callers apart.
 */
class RemoveBlackoutAction(
    private val activity: BlackoutListActivity,
    private val position: Int,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        val item = activity.adapter.items.getOrNull(position) as BlackoutData? ?: return
        activity.lifecycleScope.launch {
            try {
                activity.viewModel.removeBlackout(item.user_id)
                val index = activity.adapter.items.indexOf(item)
                if (index >= 0) activity.adapter.removeItem(index)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger3.e("BlackoutListActivity", "remove ${item.user_id}: ${e.message}")
                ToastUtils.show(e.message)
            }
        }
    }
}
