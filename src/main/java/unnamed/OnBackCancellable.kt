@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

// Cancellable and the callback's cancellable list are internal to androidx.activity; this copy of
// its cancellable needs them, as the dispatcher that creates it does.
import androidx.activity.Cancellable
import androidx.activity.OnBackPressedCallback

class OnBackCancellable(
    val dispatcher: OnBackPressedDispatcher,
    val onBackPressedCallback: OnBackPressedCallback
) : Cancellable {
    override fun cancel() {
        dispatcher.callbacks.remove(onBackPressedCallback)
        val activeCallback = dispatcher.activeCallback
        // handleOnBackCancelled runs only when this callback is the dispatcher's active one, which
        // is then cleared.
        if (activeCallback == onBackPressedCallback) {
            onBackPressedCallback.handleOnBackCancelled()
            dispatcher.activeCallback = null
        }
        onBackPressedCallback.removeCancellable(this)
        val enabledChangedCallback = onBackPressedCallback.enabledChangedCallback
        if (enabledChangedCallback != null) {
            enabledChangedCallback()
        }
        // Cleared after invoking, so a repeated cancel does not call it again.
        onBackPressedCallback.enabledChangedCallback = null
    }
}
