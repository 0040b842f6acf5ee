package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Moves a TabLayout's selection indicator between two tabs. This base form slides both edges
 * linearly; TabIndicatorAnimator has the elastic and fade forms.
 */
public class TabIndicatorInterpolator {
    public final byte kind;

    public TabIndicatorInterpolator(byte kind) {
        this.kind = kind;
    }

    /**
     * The indicator's horizontal bounds under the tab view (the tab's full width); empty for no
     * view.
     */
    public static RectF indicatorBounds(TabLayout layout, View tab) {
        if (tab == null) {
            return new RectF();
        }
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    /**
     * Places the indicator for the move from view to nextView at fraction (0 to 1).
     */
    public void updateIndicator(TabLayout layout, View view, View nextView, float fraction, Drawable drawable) {
        RectF start = indicatorBounds(layout, view);
        RectF end = indicatorBounds(layout, nextView);
        int left = (int) (start.left + (end.left - start.left) * fraction);
        int right = (int) (start.right + (end.right - start.right) * fraction);
        drawable.setBounds(left, drawable.getBounds().top, right, drawable.getBounds().bottom);
    }
}
