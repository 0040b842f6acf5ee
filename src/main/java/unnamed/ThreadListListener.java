package unnamed;

import com.hyphenate.easeui.feature.thread.fragment.ChatUIKitThreadListFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Forwards both refresh-layout callbacks to the fragment: refresh goes to its m handler and load
 * more to its j handler.
 */
public final class ThreadListListener implements OnRefreshListener, OnLoadMoreListener {
    public final ChatUIKitThreadListFragment fragment;

    public ThreadListListener(ChatUIKitThreadListFragment chatUIKitThreadListFragment) {
        this.fragment = chatUIKitThreadListFragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ChatUIKitThreadListFragment.m(this.fragment, refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ChatUIKitThreadListFragment.j(this.fragment, refreshLayout);
    }
}
