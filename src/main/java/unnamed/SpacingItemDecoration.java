/*
 * Sets RecyclerView item offsets in one of two layouts chosen by kind. Kind 0 is a list: only the
 * first item gets inset on top, and only the last item gets bottomInset below. Any other kind is a
 * three-column grid. Every item there gets inset on its left, top and right, and a bottom of inset
 * unless it sits in the last row.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int bottomInset;
    public final int inset;
    public final byte kind;

    public SpacingItemDecoration(int inset, int bottomInset, byte kind) {
        super();
        this.kind = kind;
        this.inset = inset;
        this.bottomInset = bottomInset;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemCount;
        outRect.getClass();
        view.getClass();
        parent.getClass();
        state.getClass();
        byte kind = this.kind;
        int bottom = this.bottomInset;
        int spacing = this.inset;
        switch (kind) {
            case 0:
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();  
                // With no adapter the count is 0, so itemCount2 - 1 is -1 and compares equal to an
                // unknown position of -1.
                int itemCount2 = adapter != null ? adapter.getItemCount() : 0;
                if (position == 0) {
                    outRect.top = spacing;
                }
                if (position == itemCount2 - 1) {
                    outRect.bottom = bottom;
                }
                break;
            default:
                int childPosition = parent.getChildAdapterPosition(view);
                // -1 is RecyclerView.NO_POSITION. Such a view keeps whatever offsets outRect
                // already holds.
                if (childPosition == -1) return;
                outRect.left = spacing;
                outRect.top = spacing;
                outRect.right = spacing;
                RecyclerView.Adapter adapter2 = parent.getAdapter();  
                if (adapter2 != null) {
                    itemCount = adapter2.getItemCount();
                } else {
                    // Falls back to the state's item count when no adapter is attached.
                    itemCount = state.getItemCount();
                }
                // Three items per row; only the last row uses the bottom inset
                int rowCount = (int) Math.ceil(((double) itemCount) / 3.0d);
                // Example with 7 items: rowCount is ceil(7 / 3) = 3. Position 6 is in row 6 / 3 +
                // 1 = 3, so it keeps bottomInset. Position 4 is in row 2, so it gets inset.
                if ((childPosition / 3) + 1 != rowCount) {
                    bottom = spacing;
                }
                outRect.bottom = bottom;
                break;
        }
    }
}
