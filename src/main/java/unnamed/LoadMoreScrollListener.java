package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps the list through the snap helper once after each gesture that actually moved it.
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final SnapHelper callback;
    public boolean scrolled;

    public LoadMoreScrollListener(SnapHelper snapHelper) {
        this.callback = snapHelper;
        this.scrolled = false;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // State 0 is idle. Settling or dragging, and idle with no movement, are ignored.
        if (i != 0 || !this.scrolled) {
            return;
        }
        // The flag is cleared before the call, so a repeated idle report does not fire twice.
        this.scrolled = false;
        // Snaps to the view the helper picks, as SnapHelper does once scrolling stops.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View snapView = layoutManager != null ? this.callback.findSnapView(layoutManager) : null;
        if (snapView != null) {
            int[] distance = this.callback.calculateDistanceToFinalSnap(layoutManager, snapView);
            if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
                recyclerView.smoothScrollBy(distance[0], distance[1]);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx == 0 && dy == 0) {
            return;
        }
        this.scrolled = true;
    }
}
