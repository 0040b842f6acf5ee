package unnamed

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.lifecycle.coroutineScope
import com.renvenia.tac.model.bean.study.SubjectBean
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import com.renvenia.tac.ui.exam.activity.ExamAllPastPapersActivity
import kotlinx.coroutines.launch

class ExamSubClickRouter(
    private val fragment: ExamSubV2Fragment,
    private val variant: Byte
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Variant 0 refreshes the combo list once in the lifecycle scope, so it is cancelled when
        // the fragment's lifecycle is destroyed.
        if (variant.toInt() == 0) {
            fragment.lifecycle.coroutineScope.launch { ComboRefreshLambda(fragment, 7).invoke() }
        } else if (variant.toInt() == 1) {
            // Without arguments, the response is passed as null and the textbook version as an
            // empty string; the subject and version lists are taken from the response.
            ExamPaperNavigator.start(
                fragment.requireContext(),
                fragment.systemCode,
                fragment.getArguments()?.getString("currentTextbookVersion") ?: "",
                fragment.getArguments()?.let {
                    if (Build.VERSION.SDK_INT >= 33) {
                        it.getParcelable("systemSubjectsResponse", SystemSubjectsResponse::class.java)
                    } else {
                        it.getParcelable<SystemSubjectsResponse>("systemSubjectsResponse")
                    }
                }
            )
        } else {
            // Without a selected subject the click does nothing.
            val selectedSubject = fragment.getArguments()?.let {
                // The class-typed getter exists from API 33; older versions need the untyped one.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable("subjectBean", SubjectBean::class.java)
                } else {
                    it.getParcelable<SubjectBean>("subjectBean")
                }
            }
            selectedSubject?.let {
                val context = fragment.requireContext()
                val intent = Intent(context, ExamAllPastPapersActivity::class.java)
                intent.putExtra("systemCode", fragment.systemCode)
                intent.putExtra("subjectBean", it)
                context.startActivity(intent)
            }
        }
    }
}
