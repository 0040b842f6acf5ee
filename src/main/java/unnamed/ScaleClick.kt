package unnamed

import android.view.View

/** Same as AppCommonUtils.setScaleClickListener(this, scale, listener): the view shrinks to scale while pressed. */
fun View.setScaleClickListener(scale: Float, listener: View.OnClickListener?) {
    AppCommonUtils.setScaleClickListener(this, scale, listener)
}
