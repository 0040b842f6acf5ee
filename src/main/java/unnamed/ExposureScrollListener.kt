package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener of a PageSnapHelper: while the list is dragged it records the snap mode of the
 * coming snap from the drag direction in adapter order (forward gives EAGER, backward STRICT, no
 * movement STAY). kind tells the users apart; PageSnapHelper is kind 0. Kind 3 is the scroll
 * listener of a FastScrollerDecoration (helper), which moves its thumbs on every scroll.
 */
class ExposureScrollListener(@JvmField val helper: Any, @JvmField val kind: Int) : RecyclerView.OnScrollListener() {
    @JvmField
    var dragging = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        dragging = newState == RecyclerView.SCROLL_STATE_DRAGGING
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (kind == 3) {
            (helper as FastScrollerDecoration).updateScrollPosition(
                recyclerView.computeHorizontalScrollOffset(),
                recyclerView.computeVerticalScrollOffset()
            )
            return
        }
        if (!dragging) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        var delta = if (layoutManager.orientation == RecyclerView.HORIZONTAL) dx else dy
        // Under reverseLayout the adapter order runs against the scroll direction.
        if (layoutManager.reverseLayout) delta = -delta
        (helper as PageSnapHelper).pendingOrientation = when {
            delta > 0 -> SnapMode.EAGER
            delta < 0 -> SnapMode.STRICT
            else -> SnapMode.STAY
        }
    }
}
