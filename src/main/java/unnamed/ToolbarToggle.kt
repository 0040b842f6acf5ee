package unnamed

/**
 * Shows or hides the preview screen's top and bottom toolbars (called on a tap on the picture).
 */
interface ToolbarToggle {
    fun toggleToolbars()
}
