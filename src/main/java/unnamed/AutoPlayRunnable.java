package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.base_library.widget.banner.IGGBanner;

/**
 * Banner task posted to the main thread. Kind 0 is the auto-play tick that moves to the next
 * page; kind 1 runs once the pager has jumped to its start page and puts the dots on that item.
 */
public final class AutoPlayRunnable implements Runnable {
    public final IGGBanner banner;
    public final byte kind;

    public AutoPlayRunnable(IGGBanner banner, byte kind) {
        this.banner = banner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                IGGBanner.autoScrollNext(banner);
                return;
            default:
                ViewPager2 pager = banner.viewPager;
                BannerAdapter adapter = banner.adapter;
                if (pager != null && adapter != null) {
                    banner.updateIndicatorSelection(adapter.getDataIndex(pager.getCurrentItem()));
                }
                return;
        }
    }
}
