/*
 * Turns a TabLayout selection into a smooth ViewPager2 page change; unselecting or reselecting a
 * tab does nothing.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Shows the page of the selected tab, scrolling to it smoothly.
 */
public final class TabSelectedPagerListener implements TabLayout.OnTabSelectedListener {
    public final ViewPager2 viewPager;
    public final byte kind;

    public TabSelectedPagerListener(ViewPager2 viewPager, byte kind) {
        this.viewPager = viewPager;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used directly as the page index, so tabs and pages must be in the
        // same order.
        viewPager.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
