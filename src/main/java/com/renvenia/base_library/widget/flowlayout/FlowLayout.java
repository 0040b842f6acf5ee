/*
 * Arranges its children left to right in rows, starting a new row when the next child does not fit
 * in the width left after one horizontal gap, and can build those children from an adapter.
 * onMeasure measures every child, groups the children into FlowLine rows recycled through
 * linePool, and adds up row heights and vertical gaps to get its own height. onLayout then walks
 * the same rows top to bottom and places the children. As it goes it re-measures each child
 * exactly, widening every row except the one holding the last child so that it fills its free
 * width. The rows built by onMeasure are the state both passes share, so onLayout relies on an
 * onMeasure having run before it.
 */
package com.renvenia.base_library.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.LongClickListener2;
import unnamed.TabDataObserver;
import unnamed.ClickRouter2;
import unnamed.StyleableIds;
import unnamed.FlowLine;
import unnamed.BaseFlowAdapter;
import unnamed.BindingHolder2;

public final class FlowLayout extends ViewGroup {
    public final float horizontalSpacing;
    public final float verticalSpacing;
    /**
     * Rows from the latest onMeasure, in top-to-bottom order; every row built there holds at least
     * one view.
     */
    public final ArrayList lines;
    /**
     * Reset rows kept for reuse: onMeasure moves every row here before rebuilding, and obtainLine
     * takes from the end.
     */
    public final ArrayList linePool;
    // True once onLayout has shared out the free width since the last onMeasure.
    private boolean stretched;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lines = new ArrayList(8);
        this.linePool = new ArrayList(8);
        // The dimension at index 3 becomes the horizontal gap and the one at index 0 the vertical
        // gap, each 0 when unset; the finally block recycles the array even if a read throws.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.attrsQuadPrimary);
        try {
            this.horizontalSpacing = array.getDimension(3, 0.0F);
            this.verticalSpacing = array.getDimension(0, 0.0F);
        } finally {
            array.recycle();
        }

    }

    /**
     * Reuses the last pooled row if there is one, or else makes a new one, and resets every field
     * either way so that no views or sizes carry over from earlier use.
     */
    public final FlowLine obtainLine(float horizontalSpacing, int maxWidth) {
        FlowLine line;
        if (!this.linePool.isEmpty()) {
            ArrayList pool = this.linePool;
            line = (FlowLine) pool.remove(pool.size() - 1);
        } else {
            line = new FlowLine();
        }

        line.maxWidth = maxWidth;
        line.horizontalSpacing = horizontalSpacing;
        line.views.clear();
        line.lineWidth = 0;
        line.lineHeight = 0;
        line.overflow = false;
        return line;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = this.getPaddingLeft();
        int x = paddingLeft;
        int y = this.getPaddingTop();
        int i = 0;

        for(int lineCount = this.lines.size(); i < lineCount; ++i) {
            FlowLine line = (FlowLine)this.lines.get(i);
            int emptyWidth = line.maxWidth - line.lineWidth;
            // Each view gets an equal integer share of the row's free width; for example, maxWidth
            // 300 and lineWidth 260 over 3 views gives 13 px each, with 1 px left over. After the
            // first pass the children already carry that share in their measured width, so
            // stretched makes later passes add 0 instead of widening them again. If lineWidth
            // exceeds maxWidth, the share is negative and narrows the views.
            int extraSpacing = this.stretched ? 0 : emptyWidth / line.views.size();
            x = paddingLeft;
            Iterator iterator = line.views.iterator();

            while(iterator.hasNext()) {
                View view = (View)iterator.next();
                int wSpec = view.getMeasuredWidth();
                int hSpec = view.getMeasuredHeight();
                // the line holding the last child keeps its measured widths, other lines share out their free width
                if (line.overflow) {
                    view.measure(MeasureSpec.makeMeasureSpec(wSpec, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(hSpec, MeasureSpec.EXACTLY));
                } else {
                    view.measure(MeasureSpec.makeMeasureSpec(wSpec + extraSpacing, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(hSpec, MeasureSpec.EXACTLY));
                }

                // The width is read back after measure, so that both the placement and the next x
                // use the widened width.
                wSpec = view.getMeasuredWidth();
                view.layout(x, y, x + wSpec, y + hSpec);
                x += wSpec + (int)line.horizontalSpacing;
            }

            y += line.lineHeight;
            // A vertical gap goes only between rows, not after the last one, which matches the
            // height computed in onMeasure.
            if (i != this.lines.size() - 1) {
                y += (int)this.verticalSpacing;
            }
        }
        this.stretched = true;

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        FlowLine currentLine = null;
        // Returns every current row to the pool, emptied, before the rows are rebuilt from the
        // current children.
        Iterator iterator = this.lines.iterator();

        while(iterator.hasNext()) {
            FlowLine it = (FlowLine)iterator.next();
            it.views.clear();
            it.lineWidth = 0;
            it.lineHeight = 0;
            it.overflow = false;
            this.linePool.add(it);
        }

        this.lines.clear();
        // The new rows have not yet been widened, so the next onLayout shares out their free
        // width.
        this.stretched = false;
        // The width is the spec's size whatever its mode, and rows may fill that width less the
        // horizontal padding.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxWidth = measuredWidth - this.getPaddingLeft() - this.getPaddingRight();

        int childCount;
        for(int i = 0; i < (childCount = this.getChildCount()); ++i) {
            View child = this.getChildAt(i);
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            float spacing = this.horizontalSpacing;
            FlowLine currLine = currentLine;
            if (currentLine == null) {
                FlowLine firstLine = this.obtainLine(spacing, maxWidth);
                currLine = firstLine;
                // overflow marks the row that receives the last child, which is the one onLayout
                // leaves at its measured widths.
                if (i == childCount - 1) {
                    currLine.overflow = true;
                }

                currLine.addView(child);
                this.lines.add(firstLine);
                currentLine = firstLine;
            } else {
                // A child starts a new row only when the current row has views and the child is
                // wider than the space left after one gap. For example, maxWidth 300, lineWidth
                // 200 and gap 16 leave 84, so an 85 px child wraps and an 84 px child stays. A
                // child wider than maxWidth still gets a row to itself.
                if (!currLine.views.isEmpty() && child.getMeasuredWidth() > currLine.maxWidth - currLine.lineWidth - (int)currLine.horizontalSpacing) {
                    FlowLine newLine = this.obtainLine(spacing, maxWidth);
                    newLine.addView(child);
                    if (i == childCount - 1) {
                        newLine.overflow = true;
                    }

                    this.lines.add(newLine);
                    currentLine = newLine;
                } else {
                    currLine.addView(child);
                    if (i == childCount - 1) {
                        currLine.overflow = true;
                    }
                }
            }
        }

        int totalHeight = this.getPaddingTop() + this.getPaddingBottom();

        Object line;
        for(Iterator lineIterator = this.lines.iterator(); lineIterator.hasNext(); totalHeight += ((FlowLine)line).lineHeight) {
            line = lineIterator.next();
        }

        // For example, two rows 40 and 50 high, padding 8 at top and bottom, and a vertical gap of
        // 10 give 16 + 90 + 10 = 116. With no children the multiplier is -1 and one gap is taken
        // off the padding, so the result is clamped at 0.
        totalHeight += (int)((float)(this.lines.size() - 1) * this.verticalSpacing);
        this.setMeasuredDimension(measuredWidth, totalHeight >= 0 ? totalHeight : 0);
    }

    /**
     * Registered with an adapter's observable in setAdapter, and unregistered from the previous
     * adapter there.
     */
    public final TabDataObserver dataObserver = new TabDataObserver(this, (byte) 1);
    public BaseFlowAdapter adapter;

    /**
     * Moves the observer to the new adapter, then discards all children and inflates one view per
     * item, in item order. The adapter must not be null, since its items and observable are read
     * without a check.
     */
    public final void setAdapter(BaseFlowAdapter adapter) {
        BaseFlowAdapter previous = this.adapter;

        if (previous != null) {
            previous.observable.unregisterObserver(this.dataObserver);
        }

        this.adapter = adapter;
        ArrayList items = adapter.items;
        adapter.observable.registerObserver(this.dataObserver);

        this.removeAllViews();
        int i = 0;

        for(int itemCount = items.size(); i < itemCount; ++i) {
            Object item = items.get(i);
            int position = i;
            // Inflated with this view as parent so that it gets matching layout params, but not
            // attached; the addView below attaches it.
            View view = LayoutInflater.from(this.getContext()).inflate(adapter.getItemLayout(item), (ViewGroup)this, false);
            // The listeners and the binding keep the position and item that held when the view was
            // built.
            view.setOnClickListener(new ClickRouter2(adapter, position, item, (byte) 9));
            view.setOnLongClickListener(new LongClickListener2(adapter, position, item));
            adapter.bindView(new BindingHolder2(view), position, item);
            this.addView(view);
        }

    }
}
