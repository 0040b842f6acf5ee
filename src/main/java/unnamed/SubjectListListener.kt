package unnamed

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.coroutineScope
import com.renvenia.tac.model.bean.study.QuestionStart
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

/**
 * Listener of SubjectListFragment2's list: a pull reloads the first page, load-more fetches the
 * next page (SubjectLoadLambda), a row opens its question (QuestionDetailV2Activity) through the
 * fragment's resultLauncher, and coming back from it with RESULT_OK reloads the list.
 */
class SubjectListListener(
    private val fragment: SubjectListFragment2
) : OnRefreshListener, OnLoadMoreListener, AdapterListener, ActivityResultCallback<Any> {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.loadSubjects(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.lifecycle.coroutineScope.launch {
            SubjectLoadLambda(fragment).invoke()
        }
    }

    override fun onItemClick(position: Int) {
        val question = fragment.adapter.items.getOrNull(position) as QuestionStart? ?: return
        fragment.resultLauncher.launch(
            AppUtils.createQuestionDetailIntent(
                fragment.requireContext(),
                question.id,
                question.module_name,
                question.section_name,
                question.topic_name
            )
        )
    }

    override fun onActivityResult(result: Any) {
        // -1 is Activity.RESULT_OK; any other result leaves the list unchanged.
        if ((result as? androidx.activity.result.ActivityResult)?.resultCode == -1) {
            fragment.loadSubjects(false)
        }
    }
}
