package unnamed

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.renvenia.tac.model.bean.study.QuestionData
import com.renvenia.tac.ui.student.ui.activity.QuestionDetailV2Activity
import kotlinx.coroutines.launch

/**
 * 题目详情页点击事件处理器
 *
 * 功能说明：
 * - 根据不同的 clickAction 执行不同的操作
 * - clickAction = 0：调用 finishWithResult
 * - clickAction = 1：存在当前题目数据时启动 LoadExamCoroutine (收藏/取消收藏)
 * - 其他：重新加载题目 (fetchQuestionDetail)
 */
class QuestionDetailClickListener(
    val activity: QuestionDetailV2Activity, // 题目详情页Activity引用
    val clickAction: Byte // 点击动作标识符
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickAction.toInt()) {
            0 -> {
                val arguments = QuestionDetailV2Activity.DEFAULT_INT
                activity.finishWithResult()
            }

            1 -> {
                val value: QuestionData? = activity.questionData
                // questionData is read at click time, not when the listener is built. If it is
                // null, the click does nothing and no coroutine starts.
                value?.let {
                    fun scope() =
                        LifecycleScopes.getOrCreateScope(activity.lifecycle)

                    scope().launch { LoadExamCoroutine(it, activity, 4).invoke(this) }
                }
            }

            else -> {
                val arguments = QuestionDetailV2Activity.DEFAULT_INT
                // Loads the question again (question_id extra); the screen's questionDetail
                // collector shows it.
                val questionId = activity.intent.getIntExtra("question_id", arguments)
                LifecycleScopes.getOrCreateScope(activity.lifecycle).launch {
                    ViewModelProvider(activity)[StudyCenterViewModel::class.java].fetchQuestionDetail(questionId)
                }
            }
        }
    }
}
