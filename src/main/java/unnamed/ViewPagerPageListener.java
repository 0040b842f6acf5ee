/*
 * ViewPager2 page callback in which onPageSelected, onPageScrolled and onPageScrollStateChanged
 * each switch on mode with only a default branch, so every one of them returns without acting,
 * whatever the mode.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerPageListener extends ViewPager2.OnPageChangeCallback {
    public final byte mode;

    public ViewPagerPageListener() {
        // The no-argument form fixes mode at 2.
        mode = 2;
    }

    private final void ignoreInt(int unused) {
    }

    private final void ignoreFloatInts(float unused, int firstInt, int secondInt) {
    }

    private final void ignoreIntFirst(int unused) {
    }

    private final void ignoreIntSecond(int unused) {
    }

    private final void ignoreIntThird(int unused) {
    }

    @Override
    public void onPageSelected(int position) {
        byte mode = this.mode;
        switch (mode) {
            default:
                return;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        byte mode = this.mode;
        switch (mode) {
            default:
                return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        byte mode = this.mode;
        switch (mode) {
            default:
                return;
        }
    }

    /**
     * Only the mode is stored; the fragment argument is not kept.
     */
    public ViewPagerPageListener(BaseViewBindingFragment baseViewBindingFragment, byte mode) {
        this.mode = mode;
    }
}
