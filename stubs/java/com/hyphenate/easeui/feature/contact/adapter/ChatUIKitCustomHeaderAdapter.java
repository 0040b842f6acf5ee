// Stand-in for the chat UI kit (com.hyphenate.easeui): the header entries on top of the contact list
// ("New requests", "Groups"). Own code.
package com.hyphenate.easeui.feature.contact.adapter;

import android.view.View;

public class ChatUIKitCustomHeaderAdapter {
    public interface OnHeaderItemClickListener {
        void onHeaderItemClick(View view, int position);
    }

    private OnHeaderItemClickListener listener;

    public void setOnHeaderItemClickListener(OnHeaderItemClickListener listener) {
        this.listener = listener;
    }

    /** Header entry click. */
    public static void e(ChatUIKitCustomHeaderAdapter adapter, int position, View view) {
        if (adapter.listener != null) adapter.listener.onHeaderItemClick(view, position);
    }
}
