package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;

/**
 * Links a MagicIndicator to a ViewPager2, so page scrolls and selections move the tab strip.
 */
public final class LinkedIndicator {
    private LinkedIndicator() {
    }

    public static void bind(MagicIndicator indicator, ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(new FragmentTransactionHelper(indicator, (byte) 4));
    }
}
