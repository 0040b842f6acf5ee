// Stand-in for the chat UI kit (com.hyphenate.easeui): a notice row in the chat list (centred text). Own code.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hyphenate.easeui.common.extensions.ChatMessageKt;

public class ChatUIKitRowAlert extends ChatUIKitRow {
    private TextView contentView;

    public ChatUIKitRowAlert(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView(FrameLayout bubble) {
        contentView = new TextView(getContext());
        bubble.addView(contentView);
    }

    @Override
    protected void onSetUpView() {
        String text = ChatMessageKt.getMessageSummary(message);
        u(this).setText(text.isEmpty() ? "[Notice]" : text);
    }

    /** The text view of the row. */
    public static TextView u(ChatUIKitRowAlert row) {
        return row.contentView;
    }
}
