/*
 * Connects a mistake-book list fragment to its refresh layout and adapter. Pull-to-refresh runs
 * StudyCenterLoader2 in the fragment's lifecycleScope, and load-more calls loadData(true) to
 * append a page. A tapped item's id, module, section and topic names are passed to a
 * question-detail intent built by AppUtils.
 */
package unnamed

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.model.bean.study.MistakeItemV2
import com.renvenia.tac.ui.student.ui.activity.QuestionDetailV2Activity
import kotlinx.coroutines.launch

class MistakeBookListListener2(val fragment: SubjectCommentFragment) : AdapterListener, OnRefreshListener, OnLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.lifecycleScope.launch { StudyCenterLoader2(fragment).execute() }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.loadData(true)
    }

    override fun onItemClick(clueIndex: Int) {
        LogUtils.logValue(clueIndex, "on item click: ", "MistakeBookListV2Fragment")
        val adapter = fragment.adapter
        // A null adapter or item falls back to id 0 and empty names. An index outside items
        // throws, and an item that is not a MistakeItemV2 fails the cast.
        val item = adapter?.items?.get(clueIndex) as MistakeItemV2?
        val topicId = item?.id ?: 0
        // 获取必要参数
        val moduleName = item?.module_name ?: ""
        val sectionName = item?.section_name ?: ""
        val topicName = item?.topic_name ?: ""
        // 启动 QuestionDetailV2Activity
        QuestionDetailV2Activity.DEFAULT_INT
        // requireContext throws if the fragment is no longer attached when the click arrives.
        val aContext = fragment.requireContext()
        aContext.startActivity(AppUtils.createQuestionDetailIntent(aContext, topicId, moduleName, sectionName, topicName))
    }
}
