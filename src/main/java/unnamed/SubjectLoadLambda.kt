package unnamed

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * The one-argument constructor gives mode 0, which fetches a page. The two-argument constructor
 * gives mode 1, which shows the load-more state.
 */
class SubjectLoadLambda private constructor(
    private val mode: Byte,
    private val isRefresh: Boolean,
    private val fragment: SubjectListFragment2
) : suspend () -> Unit {

    constructor(isRefresh: Boolean, fragment: SubjectListFragment2) : this(1, isRefresh, fragment)

    constructor(fragment: SubjectListFragment2) : this(0, false, fragment)

    override suspend fun invoke() {
        when (mode) {
            0.toByte() -> {
                val subject = fragment.subjectBean ?: return
                // The page counter advances before the request; a failure gives the page back and
                // ends the load-more as failed.
                // One page of the subject's starred questions (QuestionStartList)
                flow(ModulePageRequest(
                    fragment.viewModel,
                    subject.module_id,
                    fragment.pageCounter.incrementAndGet(),
                    null,
                    1
                )).onStart {
                }.catch {
                    // Come to Here , mean request exception
                    Logger3.e(LogTags.EXAM_V2 + "SubjectListFragment", " CategoryQuery exception ${it.message}")
                    fragment.pageCounter.decrementAndGet()
                    fragment.binding?.refreshLayout?.finishLoadMore(false)
                }.collect(UiEventCollector(fragment, 19))
            }

            1.toByte() -> {
                // Refreshes skip the footer loading state, and a null adapter is skipped too.
                if (!isRefresh) {
                    // Start loading more
                    fragment.adapter?.showLoadingState()
                }
            }
        }
    }
}
