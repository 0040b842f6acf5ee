package unnamed

import android.animation.TimeInterpolator

/**
 * Easing curves for chart animations (input and output from 0 to 1).
 */
object ChartEasing {

    /** Quadratic: slow start, fast middle, slow end. */
    @JvmField
    val easeInOutQuad = TimeInterpolator { input ->
        val t = input * 2f
        if (t < 1f) 0.5f * t * t else -0.5f * ((t - 1f) * (t - 3f) - 1f)
    }

    /** Pulls back slightly before moving forward. */
    @JvmField
    val easeInBack = TimeInterpolator { input ->
        val s = 1.70158f
        input * input * ((s + 1f) * input - s)
    }
}
