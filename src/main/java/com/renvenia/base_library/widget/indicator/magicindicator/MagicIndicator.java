/*
 * Hosts one navigator view that fills this FrameLayout and passes pager scroll and selection
 * events on to it. bindNavigator swaps in the navigator and calls its onAttached. When a
 * ViewPager2 is given, it moves the page-change callback from any previously bound pager to the
 * new one. That callback is built from this indicator. onPageScrolled and onPageSelected forward
 * to the navigator only while one is set, so before binding they do nothing.
 */
package com.renvenia.base_library.widget.indicator.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import unnamed.FragmentTransactionHelper;
import unnamed.MagicIndicatorNavigator;

public final class MagicIndicator extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    private MagicIndicatorNavigator navigator;
    /**
     * The bound pager and its callback are kept together so the callback can be unregistered from
     * the same pager when a different pager is bound.
     */
    private ViewPager2 boundPager;
    private ViewPager2.OnPageChangeCallback pageCallback;

    /**
     * The offset comes first and the position second here, but the navigator receives them as
     * position, offset, DEFAULT_VALUE.
     */
    public final void onPageScrolled(float f, int i) {
        if (navigator != null) {
            navigator.onPageScrolled(i, f, DEFAULT_VALUE);
        }
    }

    public final void onPageSelected(int i) {
        if (navigator != null) {
            navigator.onPageSelected(i);
        }
    }

    public final void bindNavigator(MagicIndicatorNavigator magicIndicatorNavigator, ViewPager2 viewPager2) {
        // Passing the navigator that is already bound returns at once, so a pager given along with
        // it is not registered.
        if (navigator != magicIndicatorNavigator) {
            navigator = magicIndicatorNavigator;
            // Clearing all children first keeps at most one navigator inside the indicator.
            removeAllViews();
            if (navigator != null) {
                // -1 is MATCH_PARENT for both width and height, so the navigator fills the
                // indicator.
                FrameLayout.LayoutParams generateDefaultParams = new FrameLayout.LayoutParams(-1,-1);
                navigator.getClass();
                addView(navigator, generateDefaultParams);
                MagicIndicatorNavigator magicIndicatorNavigator2 = navigator;
                if (magicIndicatorNavigator2 != null) {
                    magicIndicatorNavigator2.onAttached();
                }
                // A null pager leaves any earlier pager binding and callback in place.
                if (viewPager2 != null) {
                    // The old callback is unregistered before the field is overwritten; otherwise
                    // the old pager would keep notifying this indicator.
                    if (boundPager != null) {
                        boundPager.unregisterOnPageChangeCallback(pageCallback);
                    }
                    pageCallback = new FragmentTransactionHelper(this, (byte) 4);
                    boundPager = viewPager2;
                    viewPager2.registerOnPageChangeCallback(pageCallback);
                }
            }
        }
    }

    public final MagicIndicatorNavigator getNavigator() {
        return navigator;
    }

    /** Shows the navigator without linking a pager; LinkedIndicator can link one later. */
    public final void setNavigator(MagicIndicatorNavigator magicIndicatorNavigator) {
        bindNavigator(magicIndicatorNavigator, null);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        this(context, attrs,4);
    }

    public MagicIndicator(Context context) {
        this(context,null,6);
    }

    public MagicIndicator(Context context, AttributeSet attrs, int defStyle) {
        // Bit 2 of the third argument chooses whether attrs are dropped, and super always gets 0
        // as the style attribute. For example, 6 & 2 = 2 drops attrs, and 4 & 2 = 0 keeps them.
        super(context, (defStyle & 2) != 0 ? null : attrs,0);
    }
}
