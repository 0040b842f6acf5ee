package unnamed

/**
 * State of the image viewer's enter transition: set while it runs.
 */
object ColorMatrices {
    @JvmField
    var transitionRunning: Boolean = false
}
