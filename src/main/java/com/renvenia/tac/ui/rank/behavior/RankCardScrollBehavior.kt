/*
 * Fades, slightly shrinks, lowers and flattens the CardView with id cardView as the AppBarLayout
 * collapses, and keeps the llMagicIndicator view drawn above that card. onLayoutChild finds both
 * views once and caches them in fields. Each layout pass, each nested pre-scroll and the end of a
 * non-touch scroll then call updateCardWithScroll. That method turns the bar's y offset and total
 * scroll range into a collapse fraction that drives every card property. Touches that land inside
 * the bar's vertical bounds are not intercepted.
 */
package com.renvenia.tac.ui.rank.behavior

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.renvenia.tac.R
import com.google.android.material.appbar.AppBarLayout
import androidx.core.math.MathUtils

class RankCardScrollBehavior(
    context: Context, attrs: AttributeSet?
) : AppBarLayout.Behavior(context, attrs) {
    /**
     * Stays null until a layout finds the view; updateCardWithScroll does nothing while cardView
     * is null.
     */
    private var cardView: CardView? = null
    private var indicatorView: View? = null

    override fun onLayoutChild(
        parent: CoordinatorLayout, child: AppBarLayout, layoutDirection: Int
    ): Boolean {
        super.onLayoutChild(parent, child, layoutDirection)
        if (cardView == null) {
            val card = child.findViewById<CardView>(R.id.cardView)
            if (card != null) {
                cardView = card
                // Pivot at the top centre makes the card shrink toward its top edge. A zero width
                // means the card is not laid out yet, so the pivot is set in a posted runnable
                // instead.
                if (card.width > 0) {
                    card.pivotX = card.width * 0.5f
                    card.pivotY = 0f
                } else {
                    card.post { updatePivot(card) }
                }
            }
        }
        // The indicator is only looked up once the card has been found
        if (cardView != null && indicatorView == null) {
            indicatorView = child.findViewById(R.id.llMagicIndicator)
        }
        val indicator = indicatorView
        if (indicator != null) {
            // Raising the indicator in draw order and giving it 2 px more elevation than the card
            // keeps the scaled card from covering it.
            child.bringChildToFront(indicator)
            cardView?.let {
                indicator.elevation = it.elevation + 2f
            }
        }
        updateCardWithScroll(child)

        return true
    }

    private fun updatePivot(card: CardView) {
        card.pivotX = card.width * 0.5f
        card.pivotY = 0f
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Runs before super applies this step's scroll, so the card shows the offset left by the
        // previous step.
        updateCardWithScroll(child)
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, type: Int
    ) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        // TYPE_NON_TOUCH is a fling; one more update after it stops catches the final resting
        // offset.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            updateCardWithScroll(child)
        }
    }

    private fun updateCardWithScroll(appBarLayout: AppBarLayout) {
        val card = cardView ?: return
        if (card.visibility != View.VISIBLE) {
            resetCardView(card)
            return
        }
        // An unmeasured card keeps its current properties instead of being reset.
        if (card.height == 0) {
            return
        }
        val scrollRange = appBarLayout.totalScrollRange
        if (scrollRange <= 0) {
            resetCardView(card)
            return
        }
        // Example: range 300 and y -150 give fraction 0.5, scaledLinear 0.325 and linearSquared
        // about 0.106, so alpha is about 0.905, scale about 0.994 and translationY is 67.5.
        // Because of the 0.65 factor, scaledLinear never exceeds 0.65, so alpha stays at or above
        // about 0.62.
        val denom = appBarLayout.totalScrollRange.coerceAtLeast(1)
        val rawFraction = (-appBarLayout.y) / denom
        val fraction = MathUtils.clamp(rawFraction, 0f, 1f)
        val scaledLinear = MathUtils.clamp(fraction * INVERSE_MOMENTUM_DAMPING, 0f, 1f)
        val linearSquared = scaledLinear * scaledLinear

        // 限制透明度下降（保持可见）
        val alpha = 1f - linearSquared * 0.90f
        card.alpha = alpha

        val scale = 1f - linearSquared * MAX_SCALE_DROP
        card.scaleX = scale
        card.scaleY = scale

        // 4 dp is rounded to whole pixels first (density 2 gives 8 px), then lowered linearly
        // toward 35% of that value at full collapse.
        val curveElevation = (1f - scaledLinear) * (deviceDp(4f) + 0.5f).toInt()
        card.cardElevation = curveElevation
        card.translationZ = 0f

        val travel = scrollRange * fraction
        val translation = travel * 0.45f
        card.translationY = translation

        // 确保指示器永远在卡片上面
        indicatorView?.let {
            appBarLayout.bringChildToFront(it)
            cardView?.let { cv -> it.elevation = cv.elevation + 2f }
        }
    }

    private fun deviceDp(value: Float): Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics
        )

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        val y = ev.y
        // A touch strictly between the bar's top and bottom returns false, so the base class never
        // starts dragging the bar from it.
        if (y > child.top && y < child.bottom) {
            return false
        }
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    companion object {
        private const val MAX_SCALE_DROP = 0.06f
        private const val INVERSE_MOMENTUM_DAMPING = 0.65f

        /**
         * Restores the untransformed card with a 4 dp elevation rounded to whole pixels. It is
         * used when the card is hidden or the bar cannot scroll.
         */
        private fun resetCardView(card: CardView) {
            card.translationY = 0f
            card.alpha = 1f
            card.scaleX = 1f
            card.scaleY = 1f
            card.cardElevation =
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics
                ) + 0.5f).toInt().toFloat()
        }
    }
}
