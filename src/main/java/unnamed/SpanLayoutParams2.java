/*
 * RecyclerView layout params with two extra per-child fields, fullSpan and spanInfo, which start
 * as false and null. Each constructor only forwards to the matching RecyclerView.LayoutParams
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class SpanLayoutParams2 extends RecyclerView.LayoutParams {
    public boolean fullSpan;
    public Object spanInfo;

    public SpanLayoutParams2(ViewGroup.LayoutParams source) {
        super(source);
    }

    public SpanLayoutParams2(int width, int height) {
        super(width, height);
    }

    public SpanLayoutParams2(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public SpanLayoutParams2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
