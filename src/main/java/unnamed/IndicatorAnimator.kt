package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator

/**
 * Slides a MagicIndicator's selection from one title to another, as a pager scroll would.
 */
object IndicatorAnimator {

    /**
     * Animates from fromIndex to toIndex over 250 ms. valueCallback gets (offset, position) on each
     * frame (default: the indicator's onPageScrolled), endCallback1 gets toIndex at the end
     * (default: the indicator's onPageSelected). onStart gets the running animator, onEnd runs once
     * it ended or was cancelled. Equal indexes select at once and return null.
     */
    @JvmStatic
    fun animateIndicator(
        indicator: MagicIndicator?,
        fromIndex: Int,
        toIndex: Int,
        valueCallback: ((Float, Int) -> Unit)? = null,
        endCallback1: ((Int) -> Unit)? = null,
        onStart: ((ValueAnimator) -> Unit)? = null,
        onEnd: (() -> Unit)? = null,
    ): ValueAnimator? {
        val onValue = valueCallback ?: { offset, position -> indicator?.onPageScrolled(offset, position) }
        val onDone = endCallback1 ?: { index -> indicator?.onPageSelected(index) }
        if (fromIndex == toIndex) {
            onDone(toIndex)
            onEnd?.invoke()
            return null
        }
        val animator = ValueAnimator.ofFloat(fromIndex.toFloat(), toIndex.toFloat())
        animator.duration = 250L
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            val position = value.toInt()
            onValue(value - position, position)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            private var finished = false

            override fun onAnimationEnd(animation: Animator) {
                if (finished) return
                finished = true
                onDone(toIndex)
                onEnd?.invoke()
            }
        })
        onStart?.invoke(animator)
        animator.start()
        return animator
    }
}
