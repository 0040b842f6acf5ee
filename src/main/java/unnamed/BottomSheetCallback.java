/*
 * Responds to page and slide events through holder objects shared with whoever built it. Selecting
 * a page stores the position in selectedIndex, updates the page indicator and rebinds the header
 * to that item. The footer view becomes visible when a slide starts. It is hidden once the offset
 * passes 0.02, and again when the slide finishes. A finished slide passes a copy of items to
 * onSettled, and settledLatch controls that hand-off.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class BottomSheetCallback implements DialogListenerB {
    public final ArrayList items;
    public final IntValue selectedIndex;
    /**
     * The value of each holder may be null. Every use reads the current value and skips the view
     * when it is null.
     */
    public final AnimatorHolder headerView;
    public final AnimatorHolder firstPeekView;
    public final AnimatorHolder secondPeekView;
    public final AppApiRepository slideLayout;
    public final AnimatorHolder footerView;
    public final Function1 onSettled;
    public final BooleanHolder settledLatch;

    public BottomSheetCallback(IntValue selectedIndex, ArrayList items, AnimatorHolder headerView, AnimatorHolder firstPeekView, AnimatorHolder secondPeekView, AppApiRepository slideLayout, AnimatorHolder footerView, BooleanHolder settledLatch, Function1 onSettled) {
        this.selectedIndex = selectedIndex;
        this.items = items;
        this.headerView = headerView;
        this.firstPeekView = firstPeekView;
        this.secondPeekView = secondPeekView;
        this.slideLayout = slideLayout;
        this.footerView = footerView;
        this.settledLatch = settledLatch;
        this.onSettled = onSettled;
    }

    @Override
    public final void onPageSelected(RecyclerView.ViewHolder dialog, int position) {
        // Written first, so the index stays current even when the header view is missing.
        this.selectedIndex.value = position;
        ArrayList items = this.items;
        int total = items.size();
        AnimatorHolder firstPeekView = this.firstPeekView;
        AnimatorHolder secondPeekView = this.secondPeekView;
        ImageViewerUtils.updatePageIndicator(firstPeekView, secondPeekView, total, position);
        View header = (View) this.headerView.value;
        if (header != null) {
            ImageViewerUtils.bindImageAt(position, 0, this.slideLayout, header, items);
        }
    }

    @Override
    public final void onSlideStart(RecyclerView.ViewHolder dialog, View view, float slideOffset) {
        // getClass only makes a null view throw NullPointerException before any other work.
        view.getClass();
        View footer = (View) this.footerView.value;
        if (footer != null) {
            footer.setVisibility(0);
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView.ViewHolder dialog, int state) {
        dialog.getClass();
    }

    @Override
    public final void onSlideProgress(RecyclerView.ViewHolder dialog, View view, float slideOffset) {
        view.getClass();
        // An offset up to 0.02 leaves the footer as it is. For example, 0.01 keeps it shown and
        // 0.05 sets it to GONE.
        if (slideOffset > 0.02F) {
            View footer = (View) this.footerView.value;
            if (footer != null) {
                footer.setVisibility(8);
            }
        }
    }

    @Override
    public final void onSlideFinished(RecyclerView.ViewHolder dialog, View view) {
        view.getClass();
        View footer = (View) this.footerView.value;
        if (footer != null) {
            footer.setVisibility(8);
        }
        // The copy is taken before the latch check, so later changes to items do not reach the
        // list passed to onSettled.
        List list = CollectionsKt.toList(this.items);
        // The result is delivered only once
        BooleanHolder settledLatch = this.settledLatch;
        if (settledLatch.value) {
            return;
        }
        // Set before the invoke, so a finish event that arrives during or after onSettled returns
        // early.
        settledLatch.value = true;
        this.onSettled.invoke(list);
    }
}
