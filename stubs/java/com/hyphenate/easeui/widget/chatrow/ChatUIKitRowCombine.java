// Stand-in for the chat UI kit (com.hyphenate.easeui): a row for a forwarded chat history (title and
// summary). Own code.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.common.extensions.ChatMessageKt;

public class ChatUIKitRowCombine extends ChatUIKitRow {
    private TextView titleView;
    private TextView summaryView;

    public ChatUIKitRowCombine(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView(FrameLayout bubble) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(getContext());
        summaryView = new TextView(getContext());
        box.addView(titleView);
        box.addView(summaryView);
        bubble.addView(box);
    }

    @Override
    protected void onSetUpView() {
        v(this).setText("[Chat history]");
        u(this).setText(ChatMessageKt.getMessageSummary(message));
    }

    /** The summary view. */
    public static TextView u(ChatUIKitRowCombine row) {
        return row.summaryView;
    }

    /** The title view. */
    public static TextView v(ChatUIKitRowCombine row) {
        return row.titleView;
    }
}
