/*
 * Routes refresh, load-more and menu-click callbacks to static methods on
 * ChatUIKitNewRequestsActivity. Each event is passed on together with the held activity, so one
 * handler object serves all three listener interfaces for that screen.
 */
package unnamed;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import android.view.MenuItem;

import com.hyphenate.easeui.feature.invitation.ChatUIKitNewRequestsActivity;

public final class NewRequestsActivityHandler implements OnRefreshListener, OnLoadMoreListener, WindowInsetsListener {
    public final ChatUIKitNewRequestsActivity activity;

    public NewRequestsActivityHandler(ChatUIKitNewRequestsActivity activity) {
        this.activity = activity;
    }

    /**
     * Refresh and load-more forward the same refresh layout, but to different activity methods.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ChatUIKitNewRequestsActivity.q(this.activity, refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ChatUIKitNewRequestsActivity.o(this.activity, refreshLayout);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The activity method's boolean is returned unchanged as the flag telling the caller
        // whether the click was handled.
        return ChatUIKitNewRequestsActivity.r(this.activity, menuItem);
    }
}
