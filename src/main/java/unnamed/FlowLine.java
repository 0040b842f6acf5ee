/*
 * Collects the views placed on one row of a wrapping layout and tracks the row's total width and
 * tallest height as views are added.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class FlowLine {
    public int lineHeight;
    public int lineWidth;
    public final ArrayList views = new ArrayList(4);
    public float horizontalSpacing;
    public boolean overflow;
    public int maxWidth;


    public final void addView(View view) {
        view.getClass();
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        ArrayList arrayList = this.views;
        if (arrayList.isEmpty()) {
            // Only the first view is clamped to maxWidth; later views add their width plus
            // horizontalSpacing without clamping. For example, with maxWidth 300 a 350-wide first
            // view counts as 300, and a following 50-wide view with spacing 8 brings the total to
            // 358.
            if (measuredWidth > this.maxWidth) {
                this.lineWidth = this.maxWidth;
                this.lineHeight = measuredHeight;
            } else {
                this.lineWidth = measuredWidth;
                this.lineHeight = measuredHeight;
            }
        } else {
            this.lineWidth = measuredWidth + (int) this.horizontalSpacing + this.lineWidth;
            this.lineHeight = Math.max(measuredHeight, this.lineHeight);
        }
        arrayList.add(view);
    }
}
