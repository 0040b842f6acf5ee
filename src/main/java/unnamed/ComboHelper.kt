package unnamed

import android.content.Context
import android.content.Intent
import com.renvenia.tac.ui.exam.activity.DoExamImplComboActivity

/**
 * Opens one combo paper (id) for answering or, when handed in, with its answers.
 */
object ComboHelper {
    @JvmStatic
    fun startComboDetailActivity(context: Context, id: String) {
        val paperId = id.toIntOrNull() ?: return
        val intent = Intent(context, DoExamImplComboActivity::class.java)
        intent.putExtra("extra_paper_id", paperId)
        context.startActivity(intent)
    }
}
