package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects the view model's events while the fragment's view lifecycle is active.
 */
internal suspend fun observeViewModelEvents(fragment: ImViewerDialogFragment) {
    val viewLifecycleOwner = fragment.viewLifecycleOwner
    // Collection stops below STARTED and restarts when the view starts again.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.viewModel.events.collect(HandlerCollector(fragment, 0))
    }
}
