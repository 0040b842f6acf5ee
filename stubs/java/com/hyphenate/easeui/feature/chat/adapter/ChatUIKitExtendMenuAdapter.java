// Stand-in for the chat UI kit (com.hyphenate.easeui): the entries of the input menu's "more" panel.
// Own code.
package com.hyphenate.easeui.feature.chat.adapter;

import android.view.View;

import com.hyphenate.easeui.model.ChatUIKitMenuItem;

import java.util.ArrayList;
import java.util.List;

public class ChatUIKitExtendMenuAdapter {
    public interface OnItemClickListener {
        void onItemClick(ChatUIKitMenuItem item, int position, View view);
    }

    private final List<ChatUIKitMenuItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    public List<ChatUIKitMenuItem> getItems() {
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Entry click. */
    public static void c(ChatUIKitExtendMenuAdapter adapter, ChatUIKitMenuItem item, int position, View view) {
        if (adapter.listener != null) adapter.listener.onItemClick(item, position, view);
    }
}
