// Stand-in for the chat UI kit (com.hyphenate.easeui): the entry buttons of the contact detail page.
// Own code.
package com.hyphenate.easeui.feature.contact.adapter;

import android.view.View;

import com.hyphenate.easeui.model.ChatUIKitMenuItem;

public class ChatUIKitContactDetailItemAdapter {
    public interface OnItemClickListener {
        void onItemClick(View view, ChatUIKitMenuItem item, int position);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Entry click. */
    public static void a(ChatUIKitContactDetailItemAdapter adapter, ChatUIKitMenuItem item, int position, View view) {
        if (adapter.listener != null) adapter.listener.onItemClick(view, item, position);
    }
}
