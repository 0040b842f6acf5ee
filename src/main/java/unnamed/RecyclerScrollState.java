/*
 * Plain mutable holder for a RecyclerView's paging and scroll values; it has no logic.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollState {
    public boolean isLoading;

    public int lastPosition;

    public int pageIndex;

    public RecyclerView recyclerView;

    public int scrollDelta;
}
