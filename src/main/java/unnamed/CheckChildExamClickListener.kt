package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.ui.parent.ui.activity.CheckChildExamActivity
import kotlinx.coroutines.launch

/**
 * kind 0 closes the screen, 1 reloads the exam subjects in a scope tied to the activity lifecycle, and any
 * other value opens the subject picker with the current selection and page.
 */
class CheckChildExamClickListener(
    val activity: CheckChildExamActivity,
    val kind: Byte,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0.toByte() -> {
                activity.finish()
            }
            1.toByte() -> {
                activity.lifecycleScope.launch {
                    activity.handleEmpty(loading = true)
                    activity.viewModel?.preloadExamSubject()
                }
            }
            else -> {
                activity.binding.examFilterOverlay.showPanel(
                    activity.selectedSystem,
                    activity.selectedEdition,
                    activity.binding.viewPager2.currentItem,
                    activity.systems,
                    activity.subjectsResponse
                )
            }
        }
    }
}
