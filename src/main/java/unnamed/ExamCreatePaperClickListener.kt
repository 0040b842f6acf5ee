/*
 * A click listener where action 0 reloads the topics and any other byte launches
 * ExamPaperCoroutine with flag 1 in the activity's lifecycleScope.
 */
package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.ui.exam.activity.ExamCreatePaperActivity
import kotlinx.coroutines.launch

class ExamCreatePaperClickListener(val activity: ExamCreatePaperActivity, val action: Byte) : View.OnClickListener {

    override fun onClick(p0: View?) {
        val location = ExamCreatePaperActivity.NO_VALUE
        when(action.toInt()) {
            0 -> activity.loadTopics()
            else -> activity.lifecycleScope.launch(block = ExamPaperCoroutine(activity, null, 1.toByte()))
        }
    }
}
