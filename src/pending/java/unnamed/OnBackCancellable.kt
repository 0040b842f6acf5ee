package unnamed

class OnBackCancellable(
    val dispatcher: OnBackPressedDispatcher,
    val onBackPressedCallback: OnBackPressedCallback
) : Cancellable {
    override fun cancel() {
        dispatcher.b.remove(onBackPressedCallback)
        val activeCallback = dispatcher.c
        // handleOnBackCancelled runs only when this callback is the one held in c, which is then
        // cleared.
        if (activeCallback == onBackPressedCallback) {
            onBackPressedCallback.handleOnBackCancelled()
            dispatcher.c = null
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
