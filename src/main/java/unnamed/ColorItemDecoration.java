/*
 * Draws a filled band of fixed height and one color beneath each visible RecyclerView child.
 * getItemOffsets reserves that space as each item's bottom offset. onDraw then paints into the
 * reserved space with the single Paint built in the constructor.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorItemDecoration extends RecyclerView.ItemDecoration {
    public final int bottomSpace;
    public final Paint paint;

    /**
     * i is the band height in pixels and i2 is the fill color passed to Paint.setColor.
     */
    public ColorItemDecoration(int i, int i2) {
        this.bottomSpace = i;
        Paint paint2 = new Paint();
        paint2.setColor(i2);
        paint2.setStyle(Paint.Style.FILL);
        this.paint = paint2;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State itemCountSource) {
        // Each getClass call is a null check: a null argument throws NullPointerException before
        // any work is done.
        rect.getClass();
        view.getClass();
        recyclerView.getClass();
        itemCountSource.getClass();
        super.getItemOffsets(rect, view, recyclerView, itemCountSource);
        // Only the bottom offset is overridden; left, top and right keep the values that super
        // set.
        rect.bottom = this.bottomSpace;
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State itemCountSource) {
        canvas.getClass();
        recyclerView.getClass();
        itemCountSource.getClass();
        super.onDraw(canvas, recyclerView, itemCountSource);
        int paddingLeft = recyclerView.getPaddingLeft();
        // The band spans the area between the parent's inner padding edges. For example, width
        // 1080 with 32 px padding on each side draws from 32 to 1048.
        int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
            layoutParams.getClass();
            // The band starts below the child's bottom margin. A child bottom of 200 with
            // bottomMargin 8 and bottomSpace 4 fills y from 208 to 212. The cast needs
            // RecyclerView.LayoutParams.
            int bottomMargin = ((RecyclerView.LayoutParams) layoutParams).bottomMargin + childAt.getBottom();
            canvas.drawRect((float) paddingLeft, (float) bottomMargin, (float) width, (float) (this.bottomSpace + bottomMargin), this.paint);
        }
    }
}
