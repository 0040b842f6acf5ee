package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.base_library.widget.banner.IGGBanner;
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;

/**
 * Page change callback of a ViewPager2 shared by several owners; kind says what target is and
 * what it does with the events. Kind 3 drives an IGGBanner's dots and pauses its auto-play while
 * the user drags; kind 4 moves a MagicIndicator's tab strip. Other kinds ignore the events.
 */
public final class FragmentTransactionHelper extends ViewPager2.OnPageChangeCallback {
    public final Object target;
    public final byte kind;

    public FragmentTransactionHelper(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (kind) {
            case 3:
                ((IGGBanner) target).updateIndicatorScroll(positionOffset, position);
                return;
            case 4:
                ((MagicIndicator) target).onPageScrolled(positionOffset, position);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (kind) {
            case 3:
                IGGBanner banner = (IGGBanner) target;
                // The pager has many more pages than items; the dots show the item's index.
                banner.updateIndicatorSelection(banner.adapter != null ? banner.adapter.getDataIndex(position) : 0);
                return;
            case 4:
                ((MagicIndicator) target).onPageSelected(position);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (kind == 3) {
            IGGBanner banner = (IGGBanner) target;
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                banner.cancelAutoPlay();
            } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                banner.scheduleAutoPlay();
            }
        }
    }
}
