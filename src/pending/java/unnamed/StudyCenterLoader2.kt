package unnamed

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class StudyCenterLoader2 private constructor(
    private val studyCenterFragment: SubjectCommentFragment,
    private val resumed: Boolean,
    private val mode: Byte,
) {
    /**
     * Mode 0 loads the next page. Mode 1 only updates the loading state.
     */
    constructor(studyCenterFragment: SubjectCommentFragment) : this(studyCenterFragment, false, 0)

    constructor(resumed: Boolean, studyCenterFragment: SubjectCommentFragment) :
        this(studyCenterFragment, resumed, 1)

    suspend fun execute() {
        when (mode) {
            0 -> {
                // With a null subject, nothing is requested and pageIndex is not advanced.
                studyCenterFragment.subject?.run {
                    // incrementAndGet advances pageIndex before the request, so a failed request
                    // still consumes that page number.
                    flow(
                        StudyCenterRequest(
                            studyCenterFragment.studyCenterViewModel,
                            module_id,
                            studyCenterFragment.pageIndex.incrementAndGet(),
                            null,
                            0
                        )
                    ).onStart(OnStartAction(2, null, 19)).catch(
                        ErrorHandler(studyCenterFragment, null, 12)
                    ).collect(
                        UiEventCollector(
                            studyCenterFragment,
                            2
                        )
                    )
                }
            }

            else -> {
                // The loading state is shown only when resumed is false.
                if (!resumed) studyCenterFragment.adapter?.showLoadingState()
            }
        }
    }
}
