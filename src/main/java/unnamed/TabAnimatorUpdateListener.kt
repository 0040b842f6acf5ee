package unnamed

import android.animation.ValueAnimator

/**
 * Drives a bottom-tab switch of TacNavigator (ClickRouter2's tab branch): as the animator runs
 * from 0 to 1, the tab at position moves toward its selected pose and the current tab back
 * toward its normal pose.
 */
class TabAnimatorUpdateListener(
    private val navigator: TacNavigator,
    private val position: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        (navigator.tabViewAt(position) as? ContentHost)?.setRadius(fraction)
        // currentIndex still names the old tab until the animation ends.
        if (navigator.currentIndex != position) {
            (navigator.tabViewAt(navigator.currentIndex) as? ContentHost)?.onLeave(fraction)
        }
    }
}
