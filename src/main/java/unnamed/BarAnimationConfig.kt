package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import com.renvenia.tac.widget.barchart.StudyBarChart

/**
 * What one bar of a StudyBarChart animation needs (BarChartAnimator): the scale, the delay,
 * the chart generation it was built for, and the chart's callbacks for a started animation,
 * an ended one, and each frame.
 */
class BarAnimationConfig(
    val maxValue: Int,
    val availableHeight: Int,
    val animate: Boolean,
    val startDelay: Long,
    val generation: Int,
    val startAnimation: (ValueAnimator) -> Unit,
    val endAnimation: (ValueAnimator) -> Unit,
    val frameCheck: (ValueAnimator) -> Unit,
)

/**
 * A StudyBarChart callback for a bar animator. kind 0 records a started animator in the chart's
 * list (so rebuild and detach can cancel it), kind 1 takes an ended one out, any other kind
 * cancels the animator once the chart has left the window.
 */
class ChartCallback(private val chart: StudyBarChart, private val kind: Int) : (ValueAnimator) -> Unit {
    override fun invoke(animator: ValueAnimator) {
        when (kind) {
            0 -> chart.animators.add(animator)
            1 -> chart.animators.remove(animator)
            else -> if (!chart.isAttachedToWindow) animator.cancel()
        }
    }
}

/** Each frame sets the bar's height to the animated value. */
class BarHeightUpdater(
    private val config: BarAnimationConfig,
    private val params: LinearLayout.LayoutParams,
    private val dataView: View,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        config.frameCheck(animation)
        params.height = animation.animatedValue as Int
        dataView.layoutParams = params
    }
}

/** An ended or cancelled bar animator is handed to the config's endAnimation. */
class BarAnimationListener(
    private val config: BarAnimationConfig,
    private val animator: ValueAnimator,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        config.endAnimation(animator)
    }

    override fun onAnimationCancel(animation: Animator) {
        config.endAnimation(animator)
    }
}
