package unnamed

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.model.bean.exam.ComboTopicBean
import com.renvenia.tac.ui.exam.activity.ExamCreatePaperActivity
import kotlinx.coroutines.launch

/**
 * Results that come back to ExamCreatePaperActivity; kind picks which:
 * 0 "combo_show_localized" from the topic picker: whether topics show their localized names,
 * 1 "select_topic_list" from the topic picker: the topics chosen for the paper,
 * 2 the result of the pay screen: once paid (RESULT_OK) the paper is drawn again.
 */
class ExamPaperResultHandler(
    val activity: ExamCreatePaperActivity,
    val kind: Byte
) : FragmentResultListener, ActivityResultCallback<Any> {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind.toInt()) {
            0 -> {
                activity.showLocalizedTopics = result.getBoolean("show_localized")
                activity.topicAdapter?.selectable = activity.showLocalizedTopics
                activity.topicAdapter?.notifyDataSetChanged()
            }
            else -> {
                val topics: ArrayList<ComboTopicBean> = (if (Build.VERSION.SDK_INT >= 33) {
                    IntentExtras.getSelectTopicList(result) as ArrayList<ComboTopicBean>?
                } else {
                    @Suppress("DEPRECATION")
                    result.getParcelableArrayList<ComboTopicBean>("select_topic_list")
                }) ?: ArrayList()
                activity.selectedTopics = topics
                activity.topicAdapter?.setItems(ArrayList<Any?>(topics))
                val binding = activity.binding as ActivityStudentExamComboTestsBinding
                binding.rvTopics.visibility = if (topics.isEmpty()) View.GONE else View.VISIBLE
                activity.updateSubmitEnabled()
            }
        }
    }

    override fun onActivityResult(result: Any) {
        // -1 is Activity.RESULT_OK.
        if ((result as ActivityResult).resultCode == -1) {
            activity.lifecycleScope.launch(block = ExamPaperCoroutine(activity, null, 1))
        }
    }
}
