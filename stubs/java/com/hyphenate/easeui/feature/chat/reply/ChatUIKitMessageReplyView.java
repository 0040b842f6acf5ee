// Stand-in for the chat UI kit (com.hyphenate.easeui): the quote inside a reply message (layout
// uikit_widget_chat_message_reply); a tap reports the quoted message id. Own code.
package com.hyphenate.easeui.feature.chat.reply;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

import kotlin.Unit;

public class ChatUIKitMessageReplyView extends FrameLayout {
    public interface OnQuoteClickListener {
        void onQuoteClick(String msgId);
    }

    private final TextView quoteView;
    private String quotedMsgId;
    private OnQuoteClickListener listener;

    public ChatUIKitMessageReplyView(Context context) {
        this(context, null);
    }

    public ChatUIKitMessageReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        quoteView = new TextView(context);
        addView(quoteView);
        setOnClickListener(v -> d(this, v));
    }

    public void setOnQuoteClickListener(OnQuoteClickListener listener) {
        this.listener = listener;
    }

    /** Shows the quote described by the message's quote JSON ("msgID", "msgPreview"). */
    public static Object a(ChatUIKitMessageReplyView view, JSONObject quote) {
        view.quotedMsgId = quote == null ? null : quote.optString("msgID", null);
        view.quoteView.setText(quote == null ? "" : quote.optString("msgPreview", ""));
        view.setVisibility(quote == null ? GONE : VISIBLE);
        return Unit.INSTANCE;
    }

    /** Quote click. */
    public static void d(ChatUIKitMessageReplyView view, View clicked) {
        if (view.listener != null && view.quotedMsgId != null) view.listener.onQuoteClick(view.quotedMsgId);
    }
}
