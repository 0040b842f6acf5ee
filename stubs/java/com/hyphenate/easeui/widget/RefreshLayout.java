// Stand-in for the chat UI kit (com.hyphenate.easeui): the kit's pull-to-refresh container. (The served
// SmartRefreshLayout 2.1.0 is built on the old support library and can't be subclassed here, so this
// is a small container of its own: pulling the content down past a threshold while it is at its top
// starts a refresh; loading more is off unless enabled.) Own code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class RefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh(RefreshLayout layout);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(RefreshLayout layout);
    }

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private final int threshold;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = ViewConfiguration.get(context).getScaledTouchSlop() * 8;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        this.enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        this.enableLoadMore = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh as if the user pulled. */
    public void autoRefresh() {
        if (!enableRefresh || refreshing) return;
        refreshing = true;
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    /** Starts loading more as if the user pushed up at the end. */
    public void autoLoadMore() {
        if (!enableLoadMore || loading) return;
        loading = true;
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    /** Ends the refresh (or the loading of more) of this container or of a SmartRefreshLayout. */
    public static void finish(Object layout, boolean loadMore) {
        if (layout instanceof RefreshLayout) {
            if (loadMore) ((RefreshLayout) layout).finishLoadMore();
            else ((RefreshLayout) layout).finishRefresh();
        } else if (layout instanceof com.scwang.smart.refresh.layout.api.RefreshLayout) {
            if (loadMore) ((com.scwang.smart.refresh.layout.api.RefreshLayout) layout).finishLoadMore();
            else ((com.scwang.smart.refresh.layout.api.RefreshLayout) layout).finishRefresh();
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = content();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (content != null && dy > threshold && !content.canScrollVertically(-1)) {
                    autoRefresh();
                } else if (content != null && -dy > threshold && !content.canScrollVertically(1)) {
                    autoLoadMore();
                }
                break;
            default:
                break;
        }
        return false;
    }
}
