package unnamed

import android.view.animation.Interpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * The curve of the preview toolbars' slide: fast out, slow in. The kind is kept as given.
 */
class ToolbarInterpolator(@JvmField val kind: Byte) : Interpolator {
    private val curve = FastOutSlowInInterpolator()

    override fun getInterpolation(input: Float): Float = curve.getInterpolation(input)
}
