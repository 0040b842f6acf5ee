package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import com.renvenia.tac.ui.exam.activity.ExamCreatePaperActivity
import com.renvenia.tac.ui.exam.activity.ExamMyComboTestsActivity
import com.renvenia.tac.ui.institution.activity.InstitutionComboListActivity

/**
 * Opens the combo-paper screens of the exam area.
 */
object ExamPaperNavigator {

    /** Set while the image viewer's exit transition runs (ImViewerDialogFragment). */
    @JvmField
    var transitionRunning: Boolean = false

    /**
     * The image viewer's exit: the current page shrinks onto the image it was opened from
     * (startView, when shown) and fades out; then the viewer is dismissed.
     */
    @JvmStatic
    fun startExit(fragment: DialogFragment, startView: View?, holder: RecyclerView.ViewHolder) {
        transitionRunning = true
        val view = holder.itemView
        val animator = view.animate().alpha(0f).setDuration(250L)
        if (startView != null && startView.width > 0 && view.width > 0 && view.height > 0) {
            val from = IntArray(2)
            val to = IntArray(2)
            view.getLocationOnScreen(from)
            startView.getLocationOnScreen(to)
            view.pivotX = 0f
            view.pivotY = 0f
            animator.scaleX(startView.width.toFloat() / view.width)
                .scaleY(startView.height.toFloat() / view.height)
                .translationX((to[0] - from[0]).toFloat())
                .translationY((to[1] - from[1]).toFloat())
        }
        animator.withEndAction {
            transitionRunning = false
            fragment.dismissAllowingStateLoss()
        }.start()
    }

    /**
     * The combo tests of systemCode: an institution gets its combo list per subject, everyone else
     * their own combo tests. With response, the student screen also gets the system's editions
     * (edition selected) and the subjects of that edition.
     */
    @JvmStatic
    @JvmOverloads
    fun start(context: Context, systemCode: String, edition: String = "", response: SystemSubjectsResponse? = null) {
        if (TacAccountManager.isInstitution()) {
            val intent = Intent(context, InstitutionComboListActivity::class.java)
            intent.putExtra("systemCode", systemCode)
            intent.putExtra("systemName", systemCode)
            context.startActivity(intent)
            return
        }
        val intent = Intent(context, ExamMyComboTestsActivity::class.java)
        intent.putExtra("systemCode", systemCode)
        intent.putExtra("currentTextbookVersion", edition)
        if (response != null) {
            intent.putStringArrayListExtra("textbookVersionList", ArrayList(response.editionsForSystem(systemCode)))
            intent.putParcelableArrayListExtra("subjectList", response.subjectsForEditionPage(systemCode, edition))
            intent.putExtra("systemSubjectsResponse", response)
        }
        context.startActivity(intent)
    }

    /** The create-combo-paper screen, opened on systemCode. */
    @JvmStatic
    fun startCreatePaper(context: Context, systemCode: String?) {
        val intent = Intent(context, ExamCreatePaperActivity::class.java)
        intent.putExtra("initialSystemCode", systemCode ?: "")
        context.startActivity(intent)
    }
}
