/*
 * Runs one of two study-center jobs, chosen by the constructor. The one-argument constructor sets
 * mode 0, which loads the next page of the subject's wrong questions. The other constructor sets
 * mode 1, which only shows the adapter's loading state. The page request runs as a flow that emits
 * the parsed response into a collector tied to the fragment, and a failed request rolls pageIndex
 * back.
 */
package unnamed

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import com.renvenia.tac.model.bean.study.MistakeDataV2
import com.renvenia.tac.model.repository.BaseRepository

class StudyCenterLoader2 private constructor(
    private val studyCenterFragment: SubjectCommentFragment,
    private val resumed: Boolean,
    private val mode: Byte,
) {
    constructor(studyCenterFragment: SubjectCommentFragment) : this(studyCenterFragment, false, 0)

    constructor(resumed: Boolean, studyCenterFragment: SubjectCommentFragment) :
        this(studyCenterFragment, resumed, 1)

    suspend fun execute() {
        when (mode.toInt()) {
            0 -> {
                // When there is no subject, nothing is requested and pageIndex is left unchanged.
                studyCenterFragment.subject?.run {
                    // incrementAndGet advances pageIndex before the request; a failed request
                    // gives that page number back so the page is requested again.
                    val page = studyCenterFragment.pageIndex.incrementAndGet()
                    flow {
                        // The subject's wrong questions, one page (incorrect-answers-module).
                        emit(
                            BaseRepository.fromJson<MistakeDataV2>(ApiException.check(
                                BaseRepository().client().postWithContext(
                                    "/api/v1/questions/incorrect-answers-module",
                                    mapOf("module_id" to module_id, "page" to page, "per_page" to PER_PAGE),
                                    EmptyHeaders.INSTANCE,
                                    true,
                                    HttpMethod.POST
                                )
                            ))
                        )
                    }.catch {
                        // A failed page ends the load-more; the error is only logged.
                        Logger3.w("StudyCenterLoader2", "load mistakes page $page failed: ${it.message}")
                        // compareAndSet restores the page only if no other load has moved
                        // pageIndex since; for example, if 3 became 4 here, a failure sets it back
                        // to 3.
                        studyCenterFragment.pageIndex.compareAndSet(page, page - 1)
                        // Passing false marks the load-more as failed on the refresh layout.
                        studyCenterFragment.binding?.refreshLayout?.finishLoadMore(false)
                    }.collect(
                        UiEventCollector(
                            studyCenterFragment,
                            2
                        )
                    )
                }
            }

            else -> {
                // A resumed load skips the loading placeholder.
                if (!resumed) studyCenterFragment.adapter?.showLoadingState()
            }
        }
    }

    companion object {
        const val PER_PAGE = 20
    }
}
