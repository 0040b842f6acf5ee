package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Mode 0 collects shared events. Mode 1 runs mode 0 inside repeatOnLifecycle. Mode 2 returns the
 * first combos. Modes 3 and 4 return the subject's paper lists. Any other mode refreshes once.
 */
class ComboRefreshLambda(
    private val fragment: ExamSubV2Fragment,
    private val mode: Byte
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return when (mode) {
            0.toByte() -> {
                // Subscribe to exam created/deleted/updated events
                EventsViewModel.sharedEvents.collect { event ->
                    when (event) {
                        is ExamCreatedEvent,
                        is ExamDeletedEvent,
                        is ExamUpdatedEvent -> {
                            // Refresh combos
                            try {
                                val combos = fragment.examCenterViewModel.getCombos(fragment.moduleId.toString()).getOrThrow()
                                fragment.showComboList(combos)
                            } catch (e: Exception) {
                                // The failure is caught inside the collect block, so one failed
                                // refresh is only logged and later events are still handled.
                                Logger3.w("StudentFragment3ExamSubV2", "Failed to refresh combo list: ${e.message}")
                            }
                        }
                        else -> { /* Ignore */ }
                    }
                }
            }

            1.toByte() -> {
                fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                    // listener sharedEvents
                    ComboRefreshLambda(fragment, 0).invoke()

                }
                Unit
            }

            2.toByte() -> {
                // Returns the first page of combos.
                fragment.examCenterViewModel.getCombos(fragment.moduleId.toString()).getOrThrow()
            }

            // Modes 3 and 4 load the same paper lists of the subject and return them.
            3.toByte(), 4.toByte() -> {
                fragment.examCenterViewModel.getExamPapersList2(
                    systemCode = fragment.systemCode,
                    moduleId = fragment.moduleId,
                    stuSystemId = "",
                    status = null,
                    classType = 1,
                    page = 1,
                    pageSize = 30,
                    isLoadMore = false
                ).getOrThrow()
            }

            else -> {
                // A one-shot refresh with the same fetch, update and logging as the event handler
                // in mode 0.
                try {
                    val combos = fragment.examCenterViewModel.getCombos(fragment.moduleId.toString()).getOrThrow()
                    fragment.showComboList(combos)
                } catch (e: Exception) {
                    Logger3.w("StudentFragment3ExamSubV2", "Failed to refresh combo list: ${e.message}")
                }
                Unit
            }
        }
    }
}
