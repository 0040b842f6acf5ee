// Stand-in for the chat UI kit (com.hyphenate.easeui): the thread summary under a message; a tap opens
// the thread through the listener. Own code.
package com.hyphenate.easeui.feature.thread.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ChatUIKitMessageThreadView extends FrameLayout {
    private OnClickListener listener;

    public ChatUIKitMessageThreadView(Context context) {
        this(context, null);
    }

    public ChatUIKitMessageThreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> a(this, v));
    }

    public void setOnThreadClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /** Click: opens the thread. */
    public static void a(ChatUIKitMessageThreadView view, View clicked) {
        if (view.listener != null) view.listener.onClick(clicked);
    }
}
