// Stand-in for the chat UI kit (com.hyphenate.easeui): a file message row (name and transfer state).
// Own code.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.common.extensions.ChatMessageKt;

import kotlin.Unit;

public class ChatUIKitRowFile extends ChatUIKitRow {
    private TextView nameView;
    private TextView stateView;

    public ChatUIKitRowFile(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView(FrameLayout bubble) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        nameView = new TextView(getContext());
        stateView = new TextView(getContext());
        box.addView(nameView);
        box.addView(stateView);
        bubble.addView(box);
    }

    @Override
    protected void onSetUpView() {
        String text = ChatMessageKt.getMessageSummary(message);
        nameView.setText(text.isEmpty() ? "[File]" : text);
        stateView.setText("");
    }

    /** Transfer failed with the code and error. */
    public static Object A(ChatUIKitRowFile row, Integer code, String error) {
        row.stateView.setText(error == null ? "Failed" : error);
        return Unit.INSTANCE;
    }

    /** Transfer progress in percent. */
    public static Object w(ChatUIKitRowFile row, Integer progress) {
        row.stateView.setText((progress == null ? 0 : progress) + "%");
        return Unit.INSTANCE;
    }
}
