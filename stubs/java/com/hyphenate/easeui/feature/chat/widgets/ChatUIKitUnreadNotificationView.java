// Stand-in for the chat UI kit (com.hyphenate.easeui): the "n new messages" hint over the message list;
// a tap runs the listener (the chat scrolls down). Own code.
package com.hyphenate.easeui.feature.chat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ChatUIKitUnreadNotificationView extends FrameLayout {
    private TextView textView;
    private OnClickListener listener;

    public ChatUIKitUnreadNotificationView(Context context) {
        this(context, null);
    }

    public ChatUIKitUnreadNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(getTextView());
        setOnClickListener(v -> a(this, v));
        setVisibility(GONE);
    }

    public TextView getTextView() {
        if (textView == null) textView = b(this);
        return textView;
    }

    public void setOnNotificationClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void updateUnreadCount(int count) {
        getTextView().setText(count + " new messages");
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /** Click: hides the hint and runs the listener. */
    public static void a(ChatUIKitUnreadNotificationView view, View clicked) {
        view.setVisibility(GONE);
        if (view.listener != null) view.listener.onClick(clicked);
    }

    /** Initialiser of the text view. */
    public static TextView b(ChatUIKitUnreadNotificationView view) {
        return new TextView(view.getContext());
    }
}
