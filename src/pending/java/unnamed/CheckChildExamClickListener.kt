package unnamed

import android.view.View
import com.renvenia.tac.ui.parent.ui.activity.CheckChildExamActivity
import kotlinx.coroutines.launch

/**
 * kind 0 closes the screen, 1 reloads children in a scope tied to the activity lifecycle, and any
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
                LifeCallbacks.getOrCreateScope(activity.lifecycle).launch {
                    activity.loadChildrenFromServerThenSetup()
                }
            }
            else -> {
                activity.binding.subjectPicker.show(
                    activity.selectedSystem,
                    activity.selectedEdition,
                    activity.binding.viewPager.currentItem,
                    activity.systems,
                    activity.subjectsResponse
                )
            }
        }
    }
}
