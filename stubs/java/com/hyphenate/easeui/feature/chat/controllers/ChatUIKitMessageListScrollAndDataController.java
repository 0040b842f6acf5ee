// Stand-in for the chat UI kit (com.hyphenate.easeui): scrolls the message list to a message. Own code.
package com.hyphenate.easeui.feature.chat.controllers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ChatUIKitMessageListScrollAndDataController {
    private final RecyclerView recyclerView;

    public ChatUIKitMessageListScrollAndDataController(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void scrollTo(int position, boolean smooth) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager != null) recyclerView.post(() -> c(this, position, manager, smooth));
    }

    /** Scroll step with a linear layout: the message at the top. */
    public static void a(boolean smooth, ChatUIKitMessageListScrollAndDataController controller, int position, LinearLayoutManager manager) {
        if (smooth) controller.recyclerView.smoothScrollToPosition(position);
        else manager.scrollToPositionWithOffset(position, 0);
    }

    /** Scroll step with any layout manager. */
    public static void c(ChatUIKitMessageListScrollAndDataController controller, int position, RecyclerView.LayoutManager manager, boolean smooth) {
        if (manager instanceof LinearLayoutManager) {
            a(smooth, controller, position, (LinearLayoutManager) manager);
        } else if (smooth) {
            controller.recyclerView.smoothScrollToPosition(position);
        } else {
            manager.scrollToPosition(position);
        }
    }

    /** Scroll to the newest message (the last position). */
    public static void e(LinearLayoutManager manager, ChatUIKitMessageListScrollAndDataController controller, int position) {
        manager.scrollToPositionWithOffset(position, 0);
    }
}
