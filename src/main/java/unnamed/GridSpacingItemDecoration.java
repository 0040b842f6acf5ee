/*
 * Sets per-item spacing for a RecyclerView grid from the item's adapter position, the span count
 * and the spacing. The type byte chooses whether the outer edges get space or stay flush.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    // 0 keeps outer edges spaced, any other value leaves them flush
    public final byte type;
    public final byte spanCount;
    public final int spacing;

    public GridSpacingItemDecoration(int i, int i2, byte type) {
        this.type = type;
        // The int is narrowed to a byte, so only span counts from 1 to 127 keep their value. A
        // count of 0 makes the modulo below throw ArithmeticException.
        this.spanCount = (byte) i;
        this.spacing = i2;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State itemCountSource) {
        switch (this.type) {
            case (byte) 0:
                // getClass on each argument throws NullPointerException if that argument is null.
                rect.getClass();
                view.getClass();
                recyclerView.getClass();
                itemCountSource.getClass();
                int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                // Column index. With spacing 30 over 3 spans, column 0 gets left 30 and right 10,
                // and column 2 gets left 10 and right 30, so each inner gap adds up to 30.
                int i = childAdapterPosition % this.spanCount;
                int i2 = this.spacing;
                int i3 = this.spanCount;
                rect.left = i2 - ((i * i2) / i3);
                rect.right = ((i + 1) * i2) / i3;
                // Only the first row gets top space; every row gets bottom space.
                if (childAdapterPosition < i3) {
                    rect.top = i2;
                }
                rect.bottom = i2;
                return;
            default:
                rect.getClass();
                view.getClass();
                recyclerView.getClass();
                itemCountSource.getClass();
                childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                i2 = childAdapterPosition % this.spanCount;
                i = this.spacing;
                i3 = this.spanCount;
                // Here column 2 of 3 with spacing 30 gets left 20 and right 0, so the outer
                // columns touch the edges. Rows after the first get top space instead.
                rect.left = (i2 * i) / i3;
                rect.right = i - (((i2 + 1) * i) / i3);
                if (childAdapterPosition >= i3) {
                    rect.top = this.spacing;
                }
                return;
        }
    }
}
