/*
 * Routes two callbacks into a ChatUIKitBlockListFragment: an activity result and a pull-to-refresh
 * event, each handed with the fragment to one of its static methods.
 */
package unnamed;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import androidx.activity.result.ActivityResult;

import com.hyphenate.easeui.feature.contact.ChatUIKitBlockListFragment;

public final class BlockListCallbacks implements ResultCallback2, OnRefreshListener {
    public final ChatUIKitBlockListFragment fragment;

    public BlockListCallbacks(ChatUIKitBlockListFragment chatUIKitBlockListFragment) {
        this.fragment = chatUIKitBlockListFragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        // The incoming object is cast to ActivityResult, so any other type throws
        // ClassCastException here.
        ChatUIKitBlockListFragment.n(this.fragment, (ActivityResult) obj);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout2) {
        ChatUIKitBlockListFragment.j(this.fragment, refreshLayout2);
    }
}
