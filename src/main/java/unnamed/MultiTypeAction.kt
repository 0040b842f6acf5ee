package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.ui.student.ui.activity.ScheduleMineActivity
import kotlinx.coroutines.launch

/**
 * Click actions run after a press animation; kind names the action. 15: the delete row of a
 * schedule entry's long-press menu (owner ScheduleMineActivity, dialog that menu, id the entry):
 * the menu closes, the entry is deleted (/api/v1/schedule/destroy_schedule) and the selected day
 * is loaded again; a failure shows its message.
 */
class MultiTypeAction(
    private val owner: Any?,
    private val dialog: Any?,
    private val id: String?,
    private val kind: Byte,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind.toInt()) {
            15 -> {
                val activity = owner as ScheduleMineActivity
                (dialog as? BottomMenuDialog)?.dismiss()
                val scheduleId = id ?: return
                activity.lifecycleScope.launch {
                    activity.viewModel.deleteSchedule(scheduleId)
                        .onSuccess { activity.loadSchedulesForDate(activity.selectedDate) }
                        .onFailure { ToastUtils.show(0, it.message) }
                }
            }
            else -> Logger3.warn("MultiTypeAction", "no action for kind $kind")
        }
    }
}
