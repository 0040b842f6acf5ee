/*
 * Routes a click on the past-papers screen: action 0 reloads the filters, and any other action
 * reloads the papers for the activity's current year and paper selection.
 */
package unnamed

import android.view.View
import com.renvenia.tac.ui.exam.activity.ExamAllPastPapersActivity

class ExamPastPapersClickListener(
    val activity: ExamAllPastPapersActivity,
    val action: Byte,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action.toInt()) {
            0 -> {
                activity.loadFilters()
            }
            else -> {
                activity.loadPapers(activity.selectedYear, activity.selectedPaper)
            }
        }
    }
}
