package unnamed

/**
 * Keeps a screen's view model together with the screen that owns it, until the screen is
 * destroyed and calls cleanUp.
 */
class ViewModelOwnerHolder(owner: Any?, model: Any?) {
    var owner: Any? = owner
        private set
    var model: Any? = model
        private set

    /** Drops both references; the holder is not used after this. */
    fun cleanUp() {
        owner = null
        model = null
    }
}
