/*
 * Fades a header view's background in as a scroll view moves: transparent up to scrollY start,
 * opaque from start + range on (see SystemBarUtils.setBackgroundAlpha).
 */
package unnamed;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class ScrollHeaderListener implements NestedScrollView.OnScrollChangeListener {
    public final View view;
    public final int start;
    public final int range;

    public ScrollHeaderListener(View view, int start, int range) {
        this.view = view;
        this.start = start;
        this.range = range;
    }

    public final void onScrollChanged(NestedScrollView nestedScrollView, int scrollY) {
        // For example, start 0 and range 200: scrollY 100 gives half opacity, and scrolling past
        // 200 stays opaque.
        SystemBarUtils.setBackgroundAlpha(this.view, scrollY, this.start, this.range);
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        onScrollChanged(v, scrollY);
    }
}
