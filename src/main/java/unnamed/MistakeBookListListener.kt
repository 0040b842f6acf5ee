/*
 * Wires a subject list fragment's refresh, load-more, item-click and detail-result events to the
 * fragment and its adapter. A click opens the question's detail screen through the fragment's
 * result launcher. A returned result with star 0 removes that question from the adapter, and a
 * list left empty switches off load more.
 */
package unnamed

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.coroutineScope
import com.renvenia.tac.model.bean.study.QuestionStart
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

class MistakeBookListListener(
    private val fragment: SubjectListFragment2
) : OnRefreshListener, OnLoadMoreListener, AdapterListener, ActivityResultCallback<ActivityResult> {
    override fun onRefresh(k: RefreshLayout) {
        // Refresh reloads through loadSubjects(true), while load more runs the next-page task in
        // the lifecycle scope.
        fragment.loadSubjects(true)
    }

    override fun onLoadMore(k: RefreshLayout) {
        // A new SubjectLoadLambda runs for each load-more event in the fragment's lifecycle
        // coroutine scope, so it is cancelled when that lifecycle is destroyed.
        fragment.lifecycle.coroutineScope.launch { SubjectLoadLambda(fragment).invoke() }
    }

    override fun onItemClick(position: Int) {
        LogUtils.logInt(position, "on item click: ", "MistakeBookListV2Fragment")
        // All four values come from one adapter item; without an adapter the id becomes 0 and the
        // names become empty strings.
        val questionId = (fragment.adapter?.items?.get(position) as QuestionStart?)?.id ?: 0
        val module = (fragment.adapter?.items?.get(position) as QuestionStart?)?.module_name
        val require = (fragment.adapter?.items?.get(position) as QuestionStart?)?.section_name
        val topic = (fragment.adapter?.items?.get(position) as QuestionStart?)?.topic_name
        fragment.resultLauncher.launch(
            AppUtils.createQuestionDetailIntent(
                fragment.requireContext(),
                questionId,
                module ?: "",
                require ?: "",
                topic ?: ""
            )
        )
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == -1) {
            val data = result.data
            if (data != null) {
                // A missing star reads as 1 and a missing id as 0, so neither case passes the
                // removal check below.
                val star = data.getIntExtra("result_star", 1)
                val questionId = data.getIntExtra("result_question_id", 0)
                AppLog.info(
                    "MistakeBookListV2Fragment",
                    ("activity result questionId: " + questionId) + ", star: " + star
                )
                // A star value of 0 means the question was removed from the mistake book.
                if (star == 0 && questionId > 0) {
                    LogUtils.logInt(questionId, "removeQuestionFromList questionId: ", "MistakeBookListV2Fragment")
                    // index stays -1 when there is no adapter or no item has the id; the scan
                    // stops at the first match, so with duplicate ids only one item is removed.
                    var index = -1
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        val questions =
                            adapter.items
                        var i = 0
                        for (questionStartImpl in questions) {
                            val question = questionStartImpl as QuestionStart
                            if (question.id == questionId) {
                                index = i
                                break
                            }
                            i++
                        }
                    }
                    if (index < 0) return
                    AppLog.info("MistakeBookListV2Fragment", "removeQuestionFromList index: $index")
                    adapter?.removeItem(index)
                    // Example: removing the last remaining item leaves an empty list, which shows
                    // the no-more-data state and stops the refresh layout from loading more.
                    if (adapter?.items?.isEmpty() == true) {
                        adapter.showNoMoreData()
                        fragment.binding?.refreshLayout?.setEnableLoadMore(false)
                    }
                }
            }
        }
    }
}
