// Stand-in for the chat UI kit (com.hyphenate.easeui): the contact list of the forward sheet. Own code.
package com.hyphenate.easeui.feature.chat.forward.adapter;

import android.view.View;

import com.hyphenate.easeui.feature.chat.forward.viewholder.ChatUIKitContactForwardViewHolder;
import com.hyphenate.easeui.model.ChatUIKitUser;

public class ChatUIKitContactForwardAdapter {
    public interface OnForwardClickListener {
        void onForward(ChatUIKitUser user);
    }

    private OnForwardClickListener listener;

    public void setOnForwardClickListener(OnForwardClickListener listener) {
        this.listener = listener;
    }

    /** "Forward" click on a contact row: forwards once and marks the row sent. */
    public static void e(ChatUIKitUser user, ChatUIKitContactForwardViewHolder holder, ChatUIKitContactForwardAdapter adapter, View view) {
        if (holder.isSent()) return;
        if (adapter.listener != null) adapter.listener.onForward(user);
        holder.markSent();
    }
}
