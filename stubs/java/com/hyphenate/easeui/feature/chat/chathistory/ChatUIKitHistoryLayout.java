// Stand-in for the chat UI kit (com.hyphenate.easeui): the message list of a forwarded history. Own code.
package com.hyphenate.easeui.feature.chat.chathistory;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitMessageListLayout;

public class ChatUIKitHistoryLayout extends FrameLayout {
    private ChatUIKitMessageListLayout listLayout;

    public ChatUIKitHistoryLayout(Context context) {
        this(context, null);
    }

    public ChatUIKitHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(getListLayout());
    }

    public ChatUIKitMessageListLayout getListLayout() {
        if (listLayout == null) listLayout = a(this);
        return listLayout;
    }

    /** Initialiser of the message list. */
    public static ChatUIKitMessageListLayout a(ChatUIKitHistoryLayout layout) {
        return new ChatUIKitMessageListLayout(layout.getContext());
    }
}
