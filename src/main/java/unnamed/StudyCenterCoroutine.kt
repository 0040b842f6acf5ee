/*
 * Runs one StudyCenterFragment load chosen by type. A value of 0 fetches monthly paid articles for
 * FlowEmitDispatcher(fragment, 0) and then starts the exam-date load. A value of 1 preloads exam
 * subjects on the IO dispatcher. Any other value fetches the latest exam date for
 * FlowEmitDispatcher(fragment, 1).
 */
package unnamed

import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudyCenterCoroutine(
    val fragment: StudyCenterFragment,
    val type: Byte
) {
    suspend fun invokeSuspend() {
        when (type) {
            0.toByte() -> {
                // getOrThrow throws on failure, and the empty catch then ends the flow without
                // emitting.
                flow { emit(fragment.viewModel.loadMonthlyPaidArticles(false).getOrThrow()) }.catch {
                }.collect(FlowEmitDispatcher(fragment, 0))
                // Starts only after the article flow finishes, in a coroutine tied to the
                // fragment's lifecycle.
                fragment.lifecycle.coroutineScope.launch {
                    StudyCenterCoroutine(fragment, 2).invokeSuspend()
                }
            }

            1.toByte() -> {
                // The exam tab's subjects are loaded into the view model's examSubjectResult.
                withContext(Dispatchers.IO) {
                    fragment.viewModel.preloadExamSubject()
                }
            }

            else -> {
                // The viewer's own exam date; an empty envelope emits nothing.
                flow { fragment.viewModel.getLatestExamDateV2().getOrThrow().data?.let { emit(it) } }.catch {
                }.collect(FlowEmitDispatcher(fragment, 1))
            }
        }
    }
}
