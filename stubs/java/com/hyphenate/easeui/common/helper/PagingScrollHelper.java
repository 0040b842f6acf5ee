// Stand-in for the chat UI kit (com.hyphenate.easeui): page-by-page scrolling of a horizontal list (the
// emoji pages); a fling animates to the next page. Own code.
package com.hyphenate.easeui.common.helper;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class PagingScrollHelper {
    RecyclerView recyclerView;
    int offsetX;

    public void setUpRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static class PageOnFlingListener {
        /** Animation step: scrolls the list to the animated x offset. */
        public static void a(PagingScrollHelper helper, ValueAnimator animation) {
            int target = (Integer) animation.getAnimatedValue();
            if (helper.recyclerView != null) helper.recyclerView.scrollBy(target - helper.offsetX, 0);
            helper.offsetX = target;
        }
    }
}
