package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.first

/**
 * Mode 0 collects shared events. Mode 1 runs mode 0 inside repeatOnLifecycle. Mode 2 returns the
 * first combos. Modes 3 and 4 reset. Any other mode refreshes once.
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
                                val combos = fragment.examCenterViewModel.fetchPaperCombo(fragment.moduleId).first()
                                fragment.updateComboList(combos)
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
                fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.DESTROYED) {

                    // listener sharedEvents
                    ComboRefreshLambda(fragment, 0).invoke()

                }
                Unit
            }

            2.toByte() -> {
                // Returns only the first emitted value and stops collecting after it.
                fragment.examCenterViewModel.fetchPaperCombo(fragment.moduleId).first()
            }

            // Modes 3 and 4 run the same reset and return its first value.
            3.toByte(), 4.toByte() -> {
                fragment.examCenterViewModel.resetCombo(fragment.moduleId).first()
            }

            else -> {
                // A one-shot refresh with the same fetch, update and logging as the event handler
                // in mode 0.
                try {
                    val combos = fragment.examCenterViewModel.fetchPaperCombo(fragment.moduleId).first()
                    fragment.updateComboList(combos)
                } catch (e: Exception) {
                    Logger3.w("StudentFragment3ExamSubV2", "Failed to refresh combo list: ${e.message}")
                }
                Unit
            }
        }
    }
}
