/*
 * Runs one study-center load as a single-value flow. The loading indicator turns on at start and
 * off at completion, even after an error. Failures go to page.loadError, and a result goes to the
 * page together with categoryId.
 */
package unnamed

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class StudyCenterLoader(
    private val page: StudyCenterPage,
    private val categoryId: Int,
    private val keyword: String,
    private val pageNo: Int,
) {

    suspend operator fun invoke() {
        val studyCenterViewModel = page.studyCenterViewModel
        // startTime is read once, before the flow starts, and truncated by toInt.
        val startTime = page.startTime.toInt()
        flow {
            emit(
                studyCenterViewModel.loadStudyCenterResult(
                    categoryId,
                    keyword,
                    pageNo,
                    startTime
                )
            )
        }
            .onStart { page.showStudyCenterLoading(true) }
            .catch { error ->
                page.loadError(error)
            }
            .onCompletion { page.showStudyCenterLoading(false) }
            .collect { result -> page.handleStudyCenterResult(categoryId, result) }
    }
}
