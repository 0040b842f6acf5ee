// Stand-in for the chat UI kit (com.hyphenate.easeui): a text message row. Own code.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.common.extensions.ChatMessageKt;

public class ChatUIKitRowText extends ChatUIKitRow {
    private TextView contentView;

    public ChatUIKitRowText(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView(FrameLayout bubble) {
        contentView = new TextView(getContext());
        contentView.setTextIsSelectable(false);
        bubble.addView(contentView);
        contentView.setOnLongClickListener(v -> u(contentView, this, message, v));
    }

    @Override
    protected void onSetUpView() {
        v(this).setText(ChatMessageKt.getMessageSummary(message));
    }

    /** Long press on the text: the same as on the bubble. */
    public static boolean u(TextView textView, ChatUIKitRowText row, EMMessage message, View view) {
        return message != null && row.listener != null && row.listener.onBubbleLongClick(textView, message);
    }

    /** The text view of the row. */
    public static TextView v(ChatUIKitRowText row) {
        return row.contentView;
    }
}
