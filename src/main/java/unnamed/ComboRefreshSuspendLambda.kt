package unnamed

import com.renvenia.tac.model.bean.exam.ComboTestListData

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * Loads data for [fragment]: kind 0 collects the exam list, any other kind refreshes the combo list.
 */
class ComboRefreshSuspendLambda(
    val fragment: ExamPastsFragment,
    completion: Continuation<*>?,
    val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0.toByte() -> {
                val examCenterViewModel = fragment.viewModel
                val moduleId: Int = fragment.moduleId
                // Every emission reaches the collector. The start and error hooks share selector
                // 16 and also receive the fragment.
                flow(ExamListFlowBlock(examCenterViewModel, moduleId, "", "", null))
                    .onStart(FlowStartAction(fragment, null, 16.toByte()))
                    .catch(FlowCatchAction(fragment, null, 16.toByte()))
                    .collect(FlowResultCollector(fragment, 23.toByte()))
            }
            else -> {
                try {
                    val examCenterViewModel = fragment.viewModel
                    val moduleId: Int = fragment.moduleId
                    // first() keeps only the first emission and cancels the flow. An empty flow
                    // throws NoSuchElementException, which lands in the handler below.
                    // Page 1 with 2 rows: the fragment shows two combos and a "more" row past them.
                    // The server does not narrow the combos by moduleId.
                    val result = EventsViewModel.page(examCenterViewModel!!, 1, 2).first()
                    fragment.showComboTests(result as ComboTestListData)
                } catch (e: Exception) {
                    // Failures are logged and swallowed, so the combo list keeps its previous
                    // contents.
                    LanguageUtils.logFailure("Failed to refresh combo list: ", e.message, "HomeExamSubContestFragment")
                }
            }
        }
    }
}
