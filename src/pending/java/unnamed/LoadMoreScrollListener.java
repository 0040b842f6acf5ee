package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls the callback once after each gesture that actually moved the list.
 */
public final class LoadMoreScrollListener extends RecyclerScrollListener {
    public final ll1 callback;
    public boolean scrolled;

    public LoadMoreScrollListener(ll1 snapHelper) {
        this.callback = snapHelper;
        this.scrolled = false;
    }

    @Override // unnamed.RecyclerScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // State 0 is idle. Settling or dragging, and idle with no movement, are ignored.
        if (i != 0 || !this.scrolled) {
            return;
        }
        // The flag is cleared before the call, so a repeated idle report does not fire twice.
        this.scrolled = false;
        this.callback.i();
    }

    @Override // unnamed.RecyclerScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx == 0 && dy == 0) {
            return;
        }
        this.scrolled = true;
    }
}
