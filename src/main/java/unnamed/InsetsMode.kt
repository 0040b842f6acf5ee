package unnamed

/**
 * How a view takes the system bar insets (ListenerBindings.onApplyWindowInsets): none pads
 * nothing, bottom pads the bottom by the navigation bar, top pads the top by the status bar and
 * the bottom by the navigation bar, custom replaces all four paddings with the insets of typeMask
 * (WindowInsetsCompat.Type bits).
 */
sealed class InsetsMode

object InsetsNone : InsetsMode()

object InsetsBottom : InsetsMode()

object InsetsTop : InsetsMode()

class InsetsCustom(@JvmField val typeMask: Int) : InsetsMode()
