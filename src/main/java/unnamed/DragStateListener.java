/*
 * Keeps an image pager's state in step with paging. When a page is selected, it records the
 * position, refreshes the page indicator through the two animator holders and binds that page's
 * image. When scrolling comes to rest, it binds the visible images. Every step uses the shared
 * item list and view passed in at construction.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

public final class DragStateListener extends ViewPager2.OnPageChangeCallback {

    public final IntValue dragState;
    public final ArrayList items;
    public final View view;
    public final AnimatorHolder startAnimator;
    public final AnimatorHolder endAnimator;
    public final AppApiRepository helper;

    public DragStateListener(IntValue lastValue, ArrayList items, View view, AnimatorHolder
            startAnimator, AnimatorHolder endAnimator, AppApiRepository helper) {
        this.dragState = lastValue;
        this.items = items;
        this.view = view;
        this.startAnimator = startAnimator;
        this.endAnimator = endAnimator;
        this.helper = helper;
    }

    @Override
    public final void onPageSelected(int position) {
        // The shared IntValue is written before any binding, so other holders of it see the new
        // position.
        this.dragState.value = position;
        int totalItems = items.size();
        ImageViewerUtils.updatePageIndicator(startAnimator, endAnimator, totalItems, position);
        // Zero is passed as the center index on every selection.
        int centerIndex = 0;
        ImageViewerUtils.bindImageAt(position, centerIndex, helper, view, items);
    }

    @Override
    public final void onPageScrollStateChanged(int newState) {
        // State 0 is ViewPager2's idle state, so rebinding happens only once a drag or settle has
        // finished, not on each intermediate state.
        if (newState == 0) {
            ImageViewerUtils.bindVisibleImages(helper, items, view);
        }
    }
}
