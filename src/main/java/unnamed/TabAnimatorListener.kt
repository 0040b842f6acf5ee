package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Ends a bottom-tab switch of TacNavigator (ClickRouter2's tab branch): when the animator stops,
 * the tab at position becomes the selected one (tab states, indicator and currentIndex).
 */
class TabAnimatorListener(
    private val navigator: TacNavigator,
    private val position: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        navigator.onTabClick(position)
    }
}
