package unnamed

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.model.bean.exam.ComboTestListData
import com.renvenia.tac.model.bean.exam.ComboTestListItem
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * A screen's first load; kind names the screen. 14: ParentCheckChildExamFragment: the child's
 * papers of the module (ExamCenterCoroutine mode 0, a map of paper lists by type "1" diagnostic and
 * "2" practice) go to updateLists, and its combos (mode 1) to the combo list. A failure shows the
 * loading layout's error page, whose retry loads again. continuation is unused.
 */
class ScreenLoadLambda(
    private val target: Any,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            14 -> {
                val fragment = target as ParentCheckChildExamFragment
                try {
                    val papers = ExamCenterCoroutine(fragment, 0).invoke(scope)
                    (papers as? Map<String?, List<Any?>?>)?.let { fragment.updateLists(it) }
                    val combos = ExamCenterCoroutine(fragment, 1).invoke(scope)
                    val comboList = when (combos) {
                        is ComboTestListData -> combos.list
                        is List<*> -> combos.filterIsInstance<ComboTestListItem>()
                        else -> null
                    }
                    comboList?.let { fragment.comboAdapter?.setItems(it) }
                    fragment.binding?.loadingLayout?.let { LoadingLayout.showContent(it) }
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    Logger3.warn("ParentCheckChildExamFragment", "load failed: ${e.message}")
                    fragment.binding?.loadingLayout?.let { LoadingLayout.showError(it) }
                }
            }
            else -> Logger3.warn("ScreenLoadLambda", "no load for kind $kind")
        }
    }
}
