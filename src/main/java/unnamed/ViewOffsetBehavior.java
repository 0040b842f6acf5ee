/*
 * CoordinatorLayout behavior that lays a child out normally, then hands its layout position and an
 * offset to a lazily created ViewOffsetHelper. An offset set in pendingOffset before layout is
 * applied at the next onLayoutChild and then cleared.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior extends CoordinatorLayout.Behavior {
    public ViewOffsetHelper offsetHelper;
    public int pendingOffset;

    public ViewOffsetBehavior() {
        this.pendingOffset = 0;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        layoutChild(coordinatorLayout, view, layoutDirection);
        ViewOffsetHelper viewOffsetHelper = this.offsetHelper;
        if (viewOffsetHelper == null) {
            viewOffsetHelper = new ViewOffsetHelper(view);
            this.offsetHelper = viewOffsetHelper;
        }
        // Top and left are recorded after layoutChild, so onViewLayout works from the fresh layout
        // position; reading them earlier would give stale coordinates.
        View view2 = (View) viewOffsetHelper.view;
        viewOffsetHelper.layoutTop = view2.getTop();
        viewOffsetHelper.layoutLeft = view2.getLeft();
        this.offsetHelper.onViewLayout();
        // Zero means no offset is waiting, so an offset of exactly 0 cannot be queued through
        // pendingOffset.
        int i = this.pendingOffset;
        if (i != 0) {
            ViewOffsetHelper viewOffsetHelper2 = this.offsetHelper;
            if (viewOffsetHelper2.offset != i) {
                viewOffsetHelper2.offset = i;
                viewOffsetHelper2.onViewLayout();
            }
            this.pendingOffset = 0;
        }
        return true;
    }

    /**
     * Returns 0 before the first layout, while no helper exists yet.
     */
    public final int getOffset() {
        ViewOffsetHelper viewOffsetHelper = this.offsetHelper;
        if (viewOffsetHelper != null) {
            return viewOffsetHelper.offset;
        }
        return 0;
    }

    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        coordinatorLayout.onLayoutChild(view, layoutDirection);
    }

    public ViewOffsetBehavior(int i) {
        this.pendingOffset = 0;
    }
}
