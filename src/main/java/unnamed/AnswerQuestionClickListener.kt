/*
 * A click listener that serves several buttons on the answer-question screen, with the action byte
 * chosen at construction deciding what a click does. Actions 0 and 3 launch suspend blocks in the
 * activity's lifecycleScope. Actions 1 and any unlisted value finish the activity with its result.
 * Action 2 opens feedback for the current question. Actions 4 and 5 step currentPosition back or
 * forward, redraw the question and show the loading layout's content.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.ui.student.ui.activity.AnswerQuestionActivity
import com.renvenia.tac.ui.user_center.activity.FeedBackActivity
import kotlinx.coroutines.launch
import org.json.JSONObject

class AnswerQuestionClickListener(val activity: AnswerQuestionActivity, val action: Byte) : View.OnClickListener {

    override fun onClick(v: View) {
        val location = AnswerQuestionActivity.defaultCount
        when(action.toInt()) {
            // Launching in lifecycleScope ties the work to the activity, so it is cancelled when
            // the activity is destroyed.
            0 -> activity.lifecycleScope.launch(block = ScreenLoadSuspendLambda(activity, null, 0.toByte()))
            1 -> {
                activity.finishWithResult()
            }
            2 -> {
                // The question's context travels as one JSON string in the "ext" extra, next to
                // type 1 and the question id.
                val json = JSONObject().apply {
                    put("topicId", activity.topicId)
                    put("module_name", activity.moduleName)
                    put("section_name", activity.sectionName)
                    put("topic_name", activity.topicName)
                }

                // getOrNull yields null for a null list or an out-of-range position, so feedback
                // is then sent with id 0 instead of throwing.
                val question = activity.questionList?.getOrNull(activity.currentPosition)
                val questionId = question?.id ?: 0
                val ext = json.toString()

                val intent = Intent(activity, FeedBackActivity::class.java).apply {
                    putExtra("type", 1)
                    putExtra("id", questionId)
                    putExtra("ext", ext)
                }
                activity.startActivity(intent)
            }

            3 -> activity.lifecycleScope.launch(block = StudyStatusFlow(activity, null, 0.toByte()))
            4 -> {
                // The index changes before showQuestion so the redraw reads the new position, for
                // example 3 becomes 2.
                activity.currentPosition--
                activity.showQuestion()
                LoadingLayout.showContent((activity.requireBinding() as ActivityAnswerQuestionBinding).loadingLayout)
            }

            5 -> {
                activity.currentPosition++
                activity.showQuestion()
                LoadingLayout.showContent((activity.requireBinding() as ActivityAnswerQuestionBinding).loadingLayout)
            }
            else -> {
                activity.finishWithResult()
            }
        }
    }
}
