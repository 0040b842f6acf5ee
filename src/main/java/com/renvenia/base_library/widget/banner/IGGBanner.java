/*
 * A vertical LinearLayout that shows pages in a ViewPager2, which takes all the height left over,
 * above a horizontally centered container for a dot indicator. Data enters through setAdapter and
 * then play: play copies the list into the adapter's items, rebuilds the dots, jumps the pager to
 * a start page near the middle of the adapter's page range that is a multiple of the data size,
 * and starts auto-play. Auto-play posts the single autoPlayRunnable on a main-looper Handler with
 * a 3000 ms delay; scheduleAutoPlay removes any pending post first, and autoScrollNext calls it
 * again after each step. Pager positions are turned into data indexes by adapter.getDataIndex, and
 * the dot view's scales map is rewritten on each selection or scroll. While destroyed is true,
 * play, scheduling and attach handling do nothing.
 */
package com.renvenia.base_library.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.math.MathUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AutoPlayRunnable;
import unnamed.BannerAdapter;
import unnamed.BannerPagerAdapter;
import unnamed.CommonUtils;
import unnamed.DotIndicatorView;
import unnamed.FragmentTransactionHelper;
import unnamed.Logger;
import unnamed.StringHolder;
import unnamed.ViewPagerUtils;

// ─────────────────────────────────────────────────────────────────────────────
// IGGBanner — main banner view (ViewPager2 + RecyclerView)
// ─────────────────────────────────────────────────────────────────────────────

public final class IGGBanner extends LinearLayout {

    public static final int DEFAULT_INDEX = 0;

    // ── Configuration ───────────────────────────────────────────────────────
    public final boolean showIndicator;

    // ── Internal state ───────────────────────────────────────────────────────
    @Nullable public BannerAdapter adapter;
    /**
     * Bound to the main looper, so auto-play steps run on the UI thread.
     */
    @Nullable public Handler handler;
    public boolean destroyed;

    @Nullable public ViewPager2 viewPager;
    @Nullable public DotIndicatorView indicatorView;
    @Nullable public LinearLayout indicatorContainer;
    @Nullable public FragmentTransactionHelper pageCallback;

    /**
     * One shared instance, so removeCallbacks in cancelAutoPlay can find and drop the pending
     * post.
     */
    public final AutoPlayRunnable autoPlayRunnable = new AutoPlayRunnable(this, (byte) 0);

    // ── Constructors ─────────────────────────────────────────────────────────
    public IGGBanner(@NonNull Context context) {
        // 6 & 2 is 2, so this path passes null attrs to the superclass.
        this(context, null, 6);
    }

    public IGGBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        // 4 & 2 is 0, so the given attrs reach the superclass unchanged.
        this(context, attrs, 4);
    }

    public IGGBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defaultsMask) {
        // bit 2 of the mask leaves attrs at its default (null)
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        // Every constructor leaves this true, so the indicator branches always run.
        this.showIndicator = true;
        initializeBanner(context);
    }

    private void initializeBanner(@NonNull Context context) {
        setOrientation(VERTICAL);

        handler = new Handler(Looper.getMainLooper());
        viewPager = new ViewPager2(context);

        viewPager.setClipToPadding(false);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // A height of 0 with weight 1 makes the pager take all the height not used by the
        // indicator container added after it.
        viewPager.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                0,
                1f));
        addView(viewPager);

        indicatorContainer = new LinearLayout(context);
        LayoutParams indicatorParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        indicatorParams.topMargin = (int) CommonUtils.applyDimensionOffset(10f, 0.5f, TypedValue.COMPLEX_UNIT_DIP);
        indicatorContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        indicatorContainer.setLayoutParams(indicatorParams);
        addView(indicatorContainer);
    }

    public final void setAdapter(@NonNull BannerAdapter adapter) {
        // The old callback is removed before the new one is registered, so swapping adapters never
        // leaves two callbacks attached to the pager.
        FragmentTransactionHelper oldCallback = this.pageCallback;
        if (oldCallback != null && viewPager != null) {
            // unregister the previous callback from the pager's callback list
            viewPager.unregisterOnPageChangeCallback(oldCallback);
        }

        this.adapter = adapter;
        if (this.viewPager != null) {
            this.viewPager.setAdapter(adapter);
        }

        FragmentTransactionHelper pageCallback = this.pageCallback = new FragmentTransactionHelper(this, (byte) 3);
        if (this.viewPager != null) {
            this.viewPager.registerOnPageChangeCallback(pageCallback);
        }
    }


    /**
     * Call order matters: without a prior setAdapter this only logs an error, and after destroyed
     * is set it only logs a warning.
     */
    public final void play(@NonNull ArrayList<StringHolder> newData) {
        if (destroyed) {
            Logger.warn("IGGBanner", "play() called on destroyed Banner");
            return;
        }

        BannerAdapter adapter = this.adapter;
        if (adapter == null) {
            Logger.error("IGGBanner", "Adapter is not set, call setAdapter() first");
            return;
        }

        // An empty list stops auto-play, empties the adapter, removes the dots and hides the whole
        // banner.
        if (newData.isEmpty()) {
            Logger.warn("IGGBanner", "Data is null or empty, hiding banner");
            cancelAutoPlay();
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            clearIndicator();
            View iContainer = getIndicatorContainer();
            if (iContainer != null) {
                iContainer.setVisibility(GONE);
            }
            setVisibility(View.GONE);
            return;
        }

        // The pending auto-play step is cancelled before the items are replaced, and
        // scheduleAutoPlay below queues it again.
        cancelAutoPlay();
        setVisibility(View.VISIBLE);

        adapter.items.clear();
        if (!newData.isEmpty()) {
            adapter.items.addAll(newData);
        }
        adapter.notifyDataSetChanged();

        int size = newData.size();
        if (showIndicator) {
            ViewGroup iContainer = getIndicatorContainer();
            if (iContainer != null) {
                // Failures while building dots are logged and swallowed, so the pager is still
                // positioned and auto-play still starts.
                try {
                    setupIndicators(iContainer, size);
                } catch (Exception e) {
                    Logger.exception("IGGBanner", e);
                }
            }
        }

        if (viewPager != null) {
            // Jumps without animation to the aligned middle page computed by getInitPosition.
            viewPager.setCurrentItem(getInitPosition(), false);
        }

        View vp = viewPager;
        if (vp != null) {
            vp.post(new AutoPlayRunnable(this, (byte) 1));
        }

        scheduleAutoPlay();
    }

    public final void resumeAutoPlay() {
        Logger.info("IGGBanner", "resume auto play.");

        ViewPager2 vp = viewPager;
        if (vp == null || destroyed || getDataSize() == 0) {
            return;
        }

        // Turns the current pager page into a data index, or 0 with no adapter, so auto-play
        // resumes on the item already shown.
        int currentDataIndex = adapter != null ? adapter.getDataIndex(vp.getCurrentItem()) : 0;
        resumeAutoPlayAt(currentDataIndex);
    }


    public final void resumeAutoPlayAt(int dataIndex) {
        Logger.info("IGGBanner", "resume auto play at " + dataIndex + ".");

        setCurrentItemAtDataIndex(dataIndex);
        scheduleAutoPlay();
    }


    public final void selectDataIndex(int event) {
        setCurrentItemAtDataIndex(event);
    }

    /**
     * Moves within the current block of pages instead of jumping far away. Example: with 3 items,
     * if page 301 maps to data index 1 and index 2 is wanted, the target is 301 - 1 + 2 = 302.
     */
    private void setCurrentItemAtDataIndex(int dataIndex) {
        int count = getDataSize();
        if (count <= 0) {
            return;
        }

        // Out-of-range requests are clamped, so with 3 items -1 becomes 0 and 5 becomes 2.
        int safeIndex = MathUtils.clamp(dataIndex, 0, count - 1);

        updateIndicatorSelection(safeIndex);

        ViewPager2 pager = viewPager;
        // With a single item there is nothing to wrap, so page 0 is used directly.
        if (count == 1) {
            if (pager != null) {
                pager.setCurrentItem(0, false);
            }
            return;
        }

        if (pager != null) {
            int current = pager.getCurrentItem();
            int currentDataIndex = adapter != null ? adapter.getDataIndex(current) : 0;
            int target = current - currentDataIndex + safeIndex;
            pager.setCurrentItem(target, false);
        }
    }

    /**
     * Exactly one dot gets scale 1 and every other dot gets 0; with no dot view or no data it
     * returns without drawing.
     */
    public final void updateIndicatorSelection(int dataIndex) {
        DotIndicatorView dotIndicatorView = indicatorView;
        if (dotIndicatorView == null) {
            return;
        }

        int count = getDataSize();
        if (count <= 0) {
            return;
        }

        int safeIndex = MathUtils.clamp(dataIndex, 0, count - 1);

        int index = 0;
        while (index < count) {
            boolean isActive = (index == safeIndex);
            dotIndicatorView.scales.put(index, isActive ? 1f : 0f);
            index = index + 1;
        }
        dotIndicatorView.invalidate();
    }

    /**
     * Splits the scale between the current dot and the next one. Example: with 3 items, position
     * mapping to index 2 and offset 0.25, dot 2 gets 0.75 and dot 0 gets 0.25 because the next
     * index wraps.
     */
    public final void updateIndicatorScroll(float positionOffset, int position) {
        if (!showIndicator) {
            return;
        }

        int dataSize = getDataSize();
        if (dataSize == 0) {
            return;
        }
        DotIndicatorView dotIndicatorView = this.indicatorView;
        if (dotIndicatorView == null) {
            return;
        }
        int currentDataIndex = adapter != null ? adapter.getDataIndex(position) : 0;

        for (int i = 0; i < dataSize; i++) {
            dotIndicatorView.scales.put(i, 0f);
        }

        if (dataSize > 0) {
            // Caps the index so a data index past the list cannot write a dot that does not exist.
            int safeCurrentIndex = Math.min(currentDataIndex, dataSize - 1);
            dotIndicatorView.scales.put(safeCurrentIndex, 1f - positionOffset);

            int nextIndex = safeCurrentIndex + 1;
            if (nextIndex >= dataSize) {
                // With a single item there is no neighbour, so -1 skips the second write.
                nextIndex = (dataSize > 1) ? 0 : -1;
            }
            if (nextIndex >= 0) {
                dotIndicatorView.scales.put(nextIndex, positionOffset);
            }

            dotIndicatorView.invalidate();
        }
    }


    /**
     * Returns the page nearest the middle, rounded down to a multiple of the data size. Example:
     * if getItemCount returned 1000 and there are 3 items, 500 - 500 % 3 = 498.
     */
    private int getInitPosition() {
        int count = getDataSize();
        if (count == 0) {
            return 0;
        }
        BannerAdapter adapter = this.adapter;
        if (adapter != null) {
            int pageCount = adapter.getItemCount();
            int middleIndex = pageCount / 2;
            return middleIndex - middleIndex % count;
        }
        return 0;
    }

    // Moves to the next page, jumping back to the start position near the end of the pages.
    public static final void autoScrollNext(IGGBanner banner) {
        // With zero or one item, auto-scroll does nothing and does not reschedule itself.
        if (banner.destroyed || banner.getDataSize() <= 1) {
            return;
        }
        ViewPager2 pager = banner.viewPager;
        if (pager == null) {
            return;
        }
        BannerAdapter adapter = banner.adapter;
        if (adapter == null) {
            return;
        }
        try {
            int itemCount = adapter.getItemCount();
            int nextItem = pager.getCurrentItem() + 1;
            // Near the last page the pager jumps back to the middle start page without animation
            // and resets the dots to the first one, so scrolling never runs off the end.
            if (nextItem >= itemCount - 1) {
                pager.setCurrentItem(banner.getInitPosition(), false);
                banner.updateIndicatorSelection(0);
            } else {
                ViewPagerUtils.scrollToItem(pager, nextItem);
            }
            // This sits inside the try, so if a step throws, the exception is logged and no
            // further step is scheduled.
            banner.scheduleAutoPlay();
        } catch (Exception e) {
            Logger.exception("IGGBanner", e);
        }
    }

    @Nullable
    private ViewGroup getIndicatorContainer() {
        // Returns null when dots are disabled, and callers skip indicator work on null.
        if (!showIndicator) {
            return null;
        }
        return indicatorContainer;
    }

    /**
     * Any earlier dot view is removed first. The adapter must be a BannerPagerAdapter or the cast
     * throws; play catches and logs that.
     */
    public final void setupIndicators(@NonNull ViewGroup indicatorContainer, int count) {
        clearIndicator();
        if (count <= 0) {
            indicatorContainer.removeAllViews();
            indicatorContainer.setVisibility(GONE);
            return;
        }

        BannerAdapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }

        BannerPagerAdapter pagerAdapter = (BannerPagerAdapter) adapter;
        DotIndicatorView dotIndicatorView = new DotIndicatorView(pagerAdapter.context);
        // With a single item no dots are shown and the container is hidden.
        if (dotIndicatorView.isEnabled() && count > 1) {
            indicatorView = dotIndicatorView;
            dotIndicatorView.dotCount = count;
            dotIndicatorView.scales.clear();
            dotIndicatorView.centers.clear();

            int index = 0;
            while (index < count) {
                // The first dot starts selected, to match the first data item.
                dotIndicatorView.scales.put(index, index == 0 ? 1f : 0f);
                index = index + 1;
            }

            dotIndicatorView.requestLayout();
            dotIndicatorView.invalidate();
            indicatorContainer.removeAllViews();
            indicatorContainer.addView(dotIndicatorView);
            indicatorContainer.setVisibility(VISIBLE);
        } else {
            indicatorContainer.removeAllViews();
            indicatorContainer.setVisibility(GONE);
        }
    }

    /**
     * Detaches the dot view from its parent and clears the field, so updateIndicatorSelection and
     * updateIndicatorScroll do nothing until setupIndicators runs again.
     */
    public final void clearIndicator() {
        DotIndicatorView dotIndicatorView = indicatorView;
        if (dotIndicatorView != null) {

            dotIndicatorView.dotCount = 0;
            dotIndicatorView.scales.clear();
            dotIndicatorView.centers.clear();
            dotIndicatorView.removeAllViews();

            ViewParent parent = dotIndicatorView.getParent();
            ViewGroup viewGroup = null;
            if (parent instanceof ViewGroup) {
                viewGroup = (ViewGroup) parent;
            }
            if (viewGroup != null) {
                viewGroup.removeView(dotIndicatorView);
            }
        }
        indicatorView = null;
    }

    /**
     * Counts data items, not pager pages; this is 0 when no adapter is set.
     */
    private int getDataSize() {
        BannerAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter.items.size();
        }
        return 0;
    }

    /**
     * Does nothing for zero or one item; otherwise it cancels first, so repeated calls restart the
     * 3 s delay instead of queueing a second step.
     */
    public final void scheduleAutoPlay() {
        if (destroyed || getDataSize() <= 1) {
            return;
        }
        cancelAutoPlay();
        Handler h = handler;
        if (h != null) {
            h.postDelayed(autoPlayRunnable, 3000L);
        }
    }

    public final void cancelAutoPlay() {
        Handler h = this.handler;
        if (h != null) {
            h.removeCallbacks(this.autoPlayRunnable);
        }
    }

    /**
     * Returns the adapter's own list, so changes to it change the adapter's data; with no adapter
     * it returns an immutable empty list.
     */
    public final List<StringHolder> getData() {
        BannerAdapter adapter = this.adapter;
        if (adapter != null) return adapter.items;
        return Collections.emptyList();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (destroyed) {
            return;
        }

        // ViewPager2 keeps its pages in a child view, and the instanceof check skips this step if
        // that first child is not a RecyclerView.
        ViewGroup pager = this.viewPager;
        if (pager != null) {
            View container = pager.getChildAt(0);
            RecyclerView recyclerView = null;
            if (container instanceof RecyclerView) {
                recyclerView = (RecyclerView) container;
            }

            if (recyclerView != null) {
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        }

        View vp = this.viewPager;
        if (vp != null) {
            vp.requestLayout();
        }

        // Restarts auto-play after re-attaching, as the counterpart to the cancel in
        // onDetachedFromWindow.
        scheduleAutoPlay();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.info("IGGBanner", "onDetachedFromWindow");
        // Stops auto-play so no pending step runs while the banner is off screen.
        cancelAutoPlay();
    }
}
