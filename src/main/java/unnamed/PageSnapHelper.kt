/*
 * Chooses which item a RecyclerView settles on, and how far to scroll so that item's decorated
 * start meets the padded start edge. A fling goes through findTargetSnapPosition, which stores its
 * result in pendingPosition. The next findSnapView consumes that value; without one, it picks
 * either the partly scrolled item or its neighbour according to pendingOrientation, which is also
 * consumed once. calculateDistanceToFinalSnap then measures the scroll for the chosen view, using
 * OrientationHelper instances cached per layout manager.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs

/**
 * Snaps a [LinearLayoutManager] list so that an item lines up with the start edge, moving to the
 * adjacent item depending on the pending [SnapMode].
 */
class PageSnapHelper : SnapHelper() {
    /**
     * One listener instance is created here and moved to whichever RecyclerView is attached.
     */
    val scrollListener = ExposureScrollListener(this, 0)
    var verticalHelper: OrientationHelper? = null
    var horizontalHelper: OrientationHelper? = null
    /**
     * Each findSnapView call that has no pending position reads and clears this value, so a mode
     * applies to a single snap.
     */
    var pendingOrientation: SnapMode? = null
    /**
     * findTargetSnapPosition sets this and the next findSnapView clears it, so a fling's target
     * overrides the mode-based choice once.
     */
    var pendingPosition: Int? = null
    var recyclerView: RecyclerView? = null

    /**
     * The listener is removed from the previous RecyclerView before the new one is stored, so it
     * is registered on at most one view; re-attaching the same view removes and re-adds it, and
     * passing null only detaches.
     */
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        // dispose old stuff
        (this.recyclerView)?.apply {
            removeOnScrollListener(scrollListener)
        }
        // add to new recyclerView
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(scrollListener)
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
    ): IntArray {
        // Index 0 holds the x distance and index 1 the y distance; an axis the layout manager
        // cannot scroll stays 0.
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            val helper = getHorizontalHelper(layoutManager)
            // Example: a decorated start of 40 with paddingLeft 16 gives 24, so a 24px scroll
            // brings the item's start to the padding edge.
            out[0] = (helper.getDecoratedStart(targetView) - helper.layoutManager.paddingLeft)
        }
        if (layoutManager.canScrollVertically()) {
            val helper = getVerticalHelper(layoutManager)
            out[1] = (helper.getDecoratedStart(targetView) - helper.layoutManager.paddingTop)
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // a position chosen by a fling takes precedence
        pendingPosition?.let {
            // The value is cleared before the lookup so it applies once; if that item is not laid
            // out, findViewByPosition returns null and no snap happens.
            pendingPosition = null
            return layoutManager.findViewByPosition(it)
        }
        val snapMode = pendingOrientation
        // Cleared right away, so later snaps fall into the null branch, which behaves like STAY.
        pendingOrientation = null
        val orientationHelper: OrientationHelper
        val estimatedOldPosition: Int
        // A layout manager that is not a LinearLayoutManager fails this cast, and any orientation
        // other than the two handled throws IllegalStateException.
        when ((layoutManager as LinearLayoutManager).orientation) {
            RecyclerView.HORIZONTAL -> {
                orientationHelper = getHorizontalHelper(layoutManager)
                // With reverseLayout the last visible position is taken as the current item,
                // otherwise the first visible one.
                estimatedOldPosition = if (layoutManager.reverseLayout)
                    layoutManager.findLastVisibleItemPosition()
                else
                    layoutManager.findFirstVisibleItemPosition()
            }

            RecyclerView.VERTICAL -> {
                orientationHelper = getVerticalHelper(layoutManager)
                estimatedOldPosition = if (layoutManager.reverseLayout)
                    layoutManager.findLastVisibleItemPosition()
                else
                    layoutManager.findFirstVisibleItemPosition()
            }

            else -> throw IllegalStateException()
        }
        // diff is the step to the next item in scroll order: +1 normally, -1 with reverseLayout.
        val diff = if (layoutManager.reverseLayout) -1 else 1
        val oldView = layoutManager.findViewByPosition(estimatedOldPosition) ?: return null

        // This is the offset of the old item's start from the padded edge, e.g. a start of -30
        // with padding 0 gives -30; zero means it is already aligned.
        val step = orientationHelper.getDecoratedStart(oldView) - orientationHelper.startAfterPadding
        // already aligned, nothing to snap
        if (step == 0) return null

        when (snapMode) {
            // EAGER moves to the neighbour once the old item has scrolled at least 10% of its
            // size. For a 200px item, a step of -25 gives 25 >= 20, so the neighbour is chosen; at
            // the last item, coerceIn maps the index back to the old position. Below 10% the code
            // falls through to oldView.
            SnapMode.EAGER -> if (abs(step) >= orientationHelper.getDecoratedMeasurement(oldView) * 0.1f) {
                return layoutManager.findViewByPosition(
                    (estimatedOldPosition + diff).coerceIn(0 until layoutManager.itemCount)
                )
            }

            // STRICT takes the neighbour only when its start is already within 10% of its size
            // from the edge. For a 200px item, an offset of 15 is <= 20, so it snaps there;
            // otherwise oldView is kept.
            SnapMode.STRICT -> {
                val newView = layoutManager.findViewByPosition(
                    (estimatedOldPosition + diff).coerceIn(0 until layoutManager.itemCount)
                )
                if (newView != null &&
                    abs(orientationHelper.getDecoratedStart(newView) - orientationHelper.startAfterPadding) <=
                    orientationHelper.getDecoratedMeasurement(newView) * 0.1f
                ) {
                    return newView
                }
            }

            SnapMode.STAY, null -> Unit
        }
        return oldView
    }

    /**
     * A positive velocity on the scrollable axis targets the current leading item plus diff; zero
     * or negative keeps the leading item. Example: first visible 4, velocityX 1200, not reversed
     * gives 5. The result is stored in pendingPosition for the findSnapView call that follows.
     */
    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int,
    ): Int {
        layoutManager as LinearLayoutManager
        // moving forward targets the item after the first visible one
        val diff = if (layoutManager.reverseLayout) -1 else 1
        // This return happens before coerceIn, whose range 0 until 0 would be empty.
        if (layoutManager.itemCount == 0) return RecyclerView.NO_POSITION
        // Clamping to 0..itemCount-1 keeps the last item in place on a forward fling; a
        // NO_POSITION result of -1 from findFirstVisibleItemPosition becomes 0 in either branch.
        val estimatedPosition = (
            if ((if (layoutManager.canScrollHorizontally()) velocityX else velocityY) > 0) {
                (if (layoutManager.reverseLayout) layoutManager.findLastVisibleItemPosition() else layoutManager.findFirstVisibleItemPosition()) +
                        diff
            } else {
                if (layoutManager.reverseLayout)
                    layoutManager.findLastVisibleItemPosition()
                else
                    layoutManager.findFirstVisibleItemPosition()
            }
        ).coerceIn(0 until layoutManager.itemCount)
        pendingPosition = estimatedPosition
        return estimatedPosition
    }

    fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        // The helper is rebuilt whenever the layout manager differs from the cached one, so a
        // swapped layout manager never uses stale measurements.
        if ((horizontalHelper == null) || (horizontalHelper!!.layoutManager != layoutManager))
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        return horizontalHelper!!
    }

    fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if ((verticalHelper == null) || (verticalHelper!!.layoutManager != layoutManager))
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        return verticalHelper!!
    }
}
