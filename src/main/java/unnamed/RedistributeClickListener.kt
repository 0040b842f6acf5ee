/*
 * Handles clicks on the paper redistribution screen by mode: 0 closes the activity, 1 toggles the
 * selection of undistributed papers, and any other value launches a task in the activity's
 * lifecycle scope with the selected user ids.
 */
package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.model.bean.exam.StudentInfoPaperItem
import com.renvenia.tac.model.bean.exam.isPaperDistributed
import com.renvenia.tac.ui.exam.activity.ExamRedistributePaperActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RedistributeClickListener(
    private val activity: ExamRedistributePaperActivity,
    private val mode: Byte,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0.toByte() -> activity.finish()
            1.toByte() -> {
                val adapter = activity.adapter
                // Selects all when some undistributed item is unselected, and otherwise clears
                // them; for example, with three undistributed items of which two are selected,
                // selectAll is true and only the third item changes.
                val selectAll = adapter == null || !adapter.isAllSelectedUndistributed()

                if (adapter != null && adapter.items.isNotEmpty()) {
                    var changed = false
                    adapter.items.forEach { item ->
                        val it = item as StudentInfoPaperItem
                        if (it.isPaperDistributed()) {
                            return@forEach
                        }

                        if (it.selected == selectAll) return@forEach

                        it.selected = selectAll
                        changed = true
                    }

                    // The list redraws and the selection callback fires only when some item
                    // actually changed.
                    if (changed) {
                        adapter.notifyDataSetChanged()
                        adapter.onSelectionChanged?.invoke()
                    }
                }

                // Runs even when there is no adapter or the list is empty.
                activity.updateButtonState()
            }

            else ->
                activity.lifecycleScope.launch(
                    block =
                    AppTaskCoroutine(
                        activity,
                        activity.adapter?.getSelectedUserIds() ?: listOf<String>(),
                        null,
                        8,
                    ) as suspend CoroutineScope.() -> Unit,
                )
        }
    }
}
