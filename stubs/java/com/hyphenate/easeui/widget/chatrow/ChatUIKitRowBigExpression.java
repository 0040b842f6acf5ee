// Stand-in for the chat UI kit (com.hyphenate.easeui): a big emoji row. Own code.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hyphenate.easeui.common.extensions.ChatMessageKt;

public class ChatUIKitRowBigExpression extends ChatUIKitRow {
    private TextView contentView;

    public ChatUIKitRowBigExpression(Context context, boolean isSender) {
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
        w(this).setText(text.isEmpty() ? "[Sticker]" : text);
    }

    /** The text view of the row. */
    public static TextView w(ChatUIKitRowBigExpression row) {
        return row.contentView;
    }
}
