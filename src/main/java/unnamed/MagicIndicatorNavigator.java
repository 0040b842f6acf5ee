/*
 * Builds a row of adapter-made title views over an adapter-made indicator layer and keeps both in
 * step with a pager. build() runs from onAttached, and again when the adapter or adjust mode
 * changes after attach; it replaces the whole view tree and clamps the selection. onLayout then
 * measures each title into positionData, passes a copy to the indicator and replays the last
 * scroll state. Pager callbacks reach onPageScrolled, which drives the title enter and leave
 * effects, the indicator and the scroll offset, and onPageSelected, which restyles every title.
 * The last scroll position, offset and selected index are kept so that layouts and rebuilds can
 * reuse them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The tab strip a MagicIndicator shows: one title view per adapter item in a row, with the
 * adapter's indicator view underneath. The row scrolls sideways to keep the current tab in view,
 * unless adjust mode is on, where the titles share the width by the adapter's page widths.
 * Also reachable as CommonNavigator.
 */
public class MagicIndicatorNavigator extends FrameLayout implements PagerNavigator {
    /**
     * Source of the item count, the title views, the page widths and the indicator. Assigning the
     * field directly skips the rebuild that setAdapter does.
     */
    public ScreenPagerAdapter adapter;
    /**
     * Read only in build(), so a direct change shows only after the next build.
     */
    public boolean adjustMode;
    /** Read by TabPagerAdapter to pick the tab-shaped indicator instead of the plain one. */
    public boolean useTabIndicator;
    /**
     * Set as the left margin of every title except the first.
     */
    public int itemSpacing;
    public int leftPadding;
    public int rightPadding;
    /**
     * Null in adjust mode, and then onPageScrolled does no scrolling.
     */
    public HorizontalScrollView scrollView;
    /** Holds the title views, child i for item i; null until the navigator is attached. */
    public LinearLayout titleContainer;
    public FrameLayout indicatorContainer;
    public IndicatorAdapter indicator;
    /**
     * One entry per title child, refilled on every layout and cleared by build(). It therefore
     * stays empty between a rebuild and the next layout.
     */
    public final ArrayList<IndicatorPosition> positionData = new ArrayList<>();
    /**
     * Kept across rebuilds; build() clamps it into the new item range.
     */
    public int selectedIndex;
    /**
     * Last pager scroll state. It is stored even before the views exist, so that onLayout can
     * replay it.
     */
    public int scrolledPosition;
    public float scrolledOffset;
    /**
     * Set by onAttached. Before that, setAdapter and setAdjustMode only store their value and
     * build nothing.
     */
    public boolean attached;

    public MagicIndicatorNavigator(Context context) {
        super(context);
    }

    public final ScreenPagerAdapter getAdapter() {
        return adapter;
    }

    /** A new adapter rebuilds the titles at once when the navigator is already shown. */
    public final void setAdapter(ScreenPagerAdapter adapter) {
        // Passing the same adapter again does not rebuild, so changed contents of an adapter
        // already set need a direct build() call.
        if (this.adapter == adapter) {
            return;
        }
        this.adapter = adapter;
        if (attached) {
            build();
        }
    }

    public final boolean isAdjustMode() {
        return adjustMode;
    }

    public final void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        // Rebuilds even when the value did not change.
        if (attached) {
            build();
        }
    }

    public final int getItemSpacing() {
        return itemSpacing;
    }

    /** Gap in pixels between two neighbouring titles; applies to titles already built too. */
    public final void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        applyItemSpacing();
    }

    public final void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
        // Before the first build there is no container; build() then applies both paddings itself.
        if (titleContainer != null) {
            titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
        }
    }

    public final void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
        if (titleContainer != null) {
            titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
        }
    }

    @Override
    public void onAttached() {
        attached = true;
        build();
    }

    /** Throws away the current views and makes titles and indicator again from the adapter. */
    public final void build() {
        // Everything is discarded first. positionData is emptied too, so stale bounds are not used
        // before the new titles are laid out.
        removeAllViews();
        positionData.clear();
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        // In adjust mode the content fills the navigator directly, which gives the weighted titles
        // a fixed width to share. Otherwise it sits in a scroll view, so a wide row can scroll.
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Fill viewport stretches the content to at least the visible width when the titles
            // are narrower than that width.
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The indicator goes in first so it is drawn behind the titles.
        indicatorContainer = new FrameLayout(context);
        content.addView(indicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
        // WRAP_CONTENT lets the row grow wider than the screen when it scrolls; MATCH_PARENT gives
        // the weights a width to divide.
        content.addView(titleContainer, new LayoutParams(adjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Cleared before the null-adapter return, so an empty navigator has no indicator to feed
        // in onLayout.
        indicator = null;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextStyleCallback title = adapter.createPage(i, context);
            // Results that are not Views are not added to the row.
            if (title instanceof View) {
                LinearLayout.LayoutParams params;
                if (adjustMode) {
                    // Zero width plus a weight splits the free width by page width. For example,
                    // widths 1 and 2 give one third and two thirds of what remains after padding
                    // and margins.
                    params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.weight = adapter.getPageWidth(context, i);
                } else {
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                titleContainer.addView((View) title, params);
            }
        }
        // Run after all titles exist, because it walks the container's children.
        applyItemSpacing();
        indicator = adapter.createOverlay(context);
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Clamped to the new count: a selectedIndex of 5 with 3 items becomes 2, and a negative
        // one becomes 0. With no items it is left unchanged and no title is restyled.
        if (count > 0) {
            selectedIndex = Math.min(Math.max(selectedIndex, 0), count - 1);
            onPageSelected(selectedIndex);
        }
    }

    /**
     * Starts at the second child, so no gap comes before the first title; three titles with
     * spacing 10 get margins 0, 10 and 10. requestLayout makes the new margins take effect.
     */
    private void applyItemSpacing() {
        if (titleContainer == null) {
            return;
        }
        for (int i = 1; i < titleContainer.getChildCount(); i++) {
            ViewGroup.LayoutParams params = titleContainer.getChildAt(i).getLayoutParams();
            if (params instanceof MarginLayoutParams) {
                ((MarginLayoutParams) params).leftMargin = itemSpacing;
            }
        }
        titleContainer.requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children must be placed first, so that the bounds read below are current.
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        positionData.clear();
        // Child bounds are relative to titleContainer, which starts at the left edge of the
        // scrolled content, so they also serve as scroll coordinates.
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            IndicatorPosition position = new IndicatorPosition();
            position.left = child.getLeft();
            position.top = child.getTop();
            position.right = child.getRight();
            position.bottom = child.getBottom();
            // Titles that report their own content edges give the indicator a tighter box; other
            // titles use their full bounds.
            if (child instanceof TextStyleCallback) {
                TextStyleCallback title = (TextStyleCallback) child;
                position.contentLeft = title.getContentLeft();
                position.contentTop = title.getContentTop();
                position.contentRight = title.getContentRight();
                position.contentBottom = title.getContentBottom();
            } else {
                position.contentLeft = position.left;
                position.contentTop = position.top;
                position.contentRight = position.right;
                position.contentBottom = position.bottom;
            }
            positionData.add(position);
        }
        if (indicator != null) {
            // The indicator gets its own list, so the clear and refill on the next layout do not
            // change what it holds.
            indicator.setPositionData(new ArrayList<>(positionData));
        }
        // Redraws the indicator and the scroll for the last known pager state now that the
        // titles have their places.
        onPageScrolled(scrolledPosition, scrolledOffset, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Stored before the null check, so a scroll reported before build is replayed after the
        // first layout.
        scrolledPosition = position;
        scrolledOffset = positionOffset;
        if (titleContainer == null) {
            return;
        }
        // getChildAt returns null past the last child. On the final page there is no entering
        // title, and the instanceof check skips it.
        View leaving = titleContainer.getChildAt(position);
        if (leaving instanceof TextStyleCallback) {
            ((TextStyleCallback) leaving).onLeave(positionOffset);
        }
        View entering = titleContainer.getChildAt(position + 1);
        if (entering instanceof TextStyleCallback) {
            ((TextStyleCallback) entering).onEnter(positionOffset);
        }
        // Nothing can be placed until a layout has filled positionData.
        if (positionData.isEmpty()) {
            return;
        }
        if (indicator != null) {
            indicator.updateIndicator(positionOffset, position);
        }
        if (scrollView != null) {
            // Keeps the point between the two tabs in the middle of the strip.
            IndicatorPosition current = IndicatorPosition.interpolatePoint(position, positionData);
            IndicatorPosition next = IndicatorPosition.interpolatePoint(position + 1, positionData);
            // Worked example: centres at 100 and 300 with offset 0.25 give 150. On a 400-pixel
            // strip that asks for a scroll of -50, which HorizontalScrollView clamps to 0.
            float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
            scrollView.scrollTo((int) (center - scrollView.getWidth() / 2f), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored even without views, so that build() can restyle the right title later.
        selectedIndex = position;
        if (titleContainer == null) {
            return;
        }
        // Each title gets one call, selected or deselected, with its own index.
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            if (child instanceof TextStyleCallback) {
                if (i == position) {
                    ((TextStyleCallback) child).onSelected(i);
                } else {
                    ((TextStyleCallback) child).onDeselected(i);
                }
            }
        }
    }
}
