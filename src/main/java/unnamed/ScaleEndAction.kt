package unnamed

import android.view.View

/**
 * Runs when a click's shrink animation ends: the view scales back and the click goes to listener
 * (kind tells the callers apart).
 */
class ScaleEndAction(
    private val view: View,
    private val listener: View.OnClickListener?,
    private val kind: Byte,
) : Runnable {

    override fun run() {
        view.animate().scaleX(1f).scaleY(1f).setDuration(80L).start()
        listener?.onClick(view)
    }
}
