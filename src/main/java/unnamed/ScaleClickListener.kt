package unnamed

import android.view.View

/**
 * A click that first shrinks the view to scale over 80 ms; ScaleEndAction restores it and passes
 * the click on to listener.
 */
class ScaleClickListener(
    private val view: View,
    private val scale: Float,
    private val listener: View.OnClickListener?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        AppCommonUtils.animateScaleClick(view, scale, listener)
    }
}
