// Stand-in for the chat UI kit (com.hyphenate.easeui): the list of friend requests (empty on the IM
// stand-in). Own code.
package com.hyphenate.easeui.feature.invitation;

import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hyphenate.easeui.base.ChatUIKitBaseActivity;
import com.hyphenate.easeui.widget.RefreshLayout;

public class ChatUIKitNewRequestsActivity extends ChatUIKitBaseActivity {
    private static void finishRefresh(Object refreshLayout) {
        RefreshLayout.finish(refreshLayout, false);
    }

    /** Pull to refresh after a request was refused. */
    public static void o(ChatUIKitNewRequestsActivity activity, Object refreshLayout) {
        finishRefresh(refreshLayout);
    }

    /** After loading: the list goes back to the top. */
    public static void p(LinearLayoutManager manager, ChatUIKitNewRequestsActivity activity) {
        manager.scrollToPositionWithOffset(0, 0);
    }

    /** Pull to refresh after a request was accepted. */
    public static void q(ChatUIKitNewRequestsActivity activity, Object refreshLayout) {
        finishRefresh(refreshLayout);
    }

    /** Title bar menu: nothing to offer here. */
    public static boolean r(ChatUIKitNewRequestsActivity activity, MenuItem item) {
        return false;
    }

    /** Back click. */
    public static void s(ChatUIKitNewRequestsActivity activity, View view) {
        activity.finish();
    }
}
