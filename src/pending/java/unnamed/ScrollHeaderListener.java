/*
 * Fades a view's background color in as a scroll view moves, reaching full opacity at scrollRange.
 */
package unnamed;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class ScrollHeaderListener implements ScrollChangeCallback {
    public final View view;
    public final int scrollRange;
    public final int color;

    public ScrollHeaderListener(View view, int scrollRange, int color) {
        this.view = view;
        this.scrollRange = scrollRange;
        this.color = color;
    }

    public final void onScrollChanged(NestedScrollView nestedScrollView, int scrollY) {
        // The ratio is clamped to 0..1 and scaled to an alpha of 0..255, with the cast truncating.
        // For example, scrollY 100 with scrollRange 200 gives 0.5 and an alpha of 127. Scrolling
        // past the range stays at 255.
        int factor = (int) (NumberRanges.clamp(NumberRanges.clamp(((float) scrollY) / ((float) this.scrollRange), 0.0f, 1.0f), 0.0f, 1.0f) * 255.0f);
        this.view.setBackgroundColor(ColorTools.withAlpha(this.color, factor));
    }


}
