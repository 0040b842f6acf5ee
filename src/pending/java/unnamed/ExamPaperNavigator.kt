package unnamed

import android.content.Context
import android.content.Intent
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import com.renvenia.tac.ui.exam.activity.ExamCreatePaperActivity
import com.renvenia.tac.ui.exam.activity.ExamMyComboTestsActivity
import com.renvenia.tac.ui.institution.activity.InstitutionComboListActivity

/**
 * Opens the combo-paper screens of the exam area.
 */
object ExamPaperNavigator {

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
