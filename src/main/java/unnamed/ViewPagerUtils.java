package unnamed;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Pager helpers of the banner.
 */
public final class ViewPagerUtils {
    private ViewPagerUtils() {
    }

    /** Scrolls to item with the pager's own animation. */
    public static void scrollToItem(ViewPager2 pager, int item) {
        pager.setCurrentItem(item, true);
    }
}
