/*
 * Snaps RecyclerView items by their start edge instead of the centre that LinearSnapHelper uses.
 * It returns {dx, dy}, each the gap between the target's decorated start and the leading padding,
 * or 0 on an axis that cannot scroll. Each axis keeps an OrientationHelper, rebuilt whenever the
 * layout manager changes.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class SnapOffsetCalculator : LinearSnapHelper() {
    lateinit var horizontalHelper: OrientationHelper

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray = intArrayOf(
        if (layoutManager.canScrollHorizontally()) {
            if (!::horizontalHelper.isInitialized || horizontalHelper.layoutManager != layoutManager) {
                horizontalHelper = OrientationHelper.createOrientationHelper(layoutManager, 0)
            }
            // Example: a decorated start of 120 px and a left padding of 16 px give dx = 104,
            // which scrolls the item until its start meets the padding.
            horizontalHelper.getDecoratedStart(targetView) - horizontalHelper.layoutManager.paddingLeft
        } else 0,
        if (layoutManager.canScrollVertically()) {
            if (!::verticalHelper.isInitialized || verticalHelper.layoutManager != layoutManager) {
                verticalHelper = OrientationHelper.createOrientationHelper(layoutManager, 1)
            }
            verticalHelper.getDecoratedStart(targetView) - verticalHelper.layoutManager.paddingTop
        } else 0
    )

    lateinit var verticalHelper: OrientationHelper
}
