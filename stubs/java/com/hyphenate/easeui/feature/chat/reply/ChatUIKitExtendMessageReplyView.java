// Stand-in for the chat UI kit (com.hyphenate.easeui): the "replying to" bar over the input menu; its
// close button ends the reply. Own code.
package com.hyphenate.easeui.feature.chat.reply;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ChatUIKitExtendMessageReplyView extends FrameLayout {
    private TextView contentView;

    public ChatUIKitExtendMessageReplyView(Context context) {
        this(context, null);
    }

    public ChatUIKitExtendMessageReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(getContentView());
        setVisibility(GONE);
    }

    public TextView getContentView() {
        if (contentView == null) contentView = b(this);
        return contentView;
    }

    public void showReply(CharSequence text) {
        getContentView().setText(text);
        setVisibility(VISIBLE);
    }

    /** Close click: the reply is dropped. */
    public static void a(ChatUIKitExtendMessageReplyView view, View clicked) {
        view.getContentView().setText("");
        view.setVisibility(GONE);
    }

    /** Initialiser of the quoted text view. */
    public static TextView b(ChatUIKitExtendMessageReplyView view) {
        return new TextView(view.getContext());
    }
}
