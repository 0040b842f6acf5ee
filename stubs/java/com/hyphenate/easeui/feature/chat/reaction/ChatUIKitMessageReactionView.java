// Stand-in for the chat UI kit (com.hyphenate.easeui): the reactions under a message (layout
// uikit_widget_chat_message_reaction); the IM stand-in has none, so it stays empty. Own code.
package com.hyphenate.easeui.feature.chat.reaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;

public class ChatUIKitMessageReactionView extends FrameLayout {
    public interface OnReactionListener {
        void onReactionClick(int position);

        void onMoreClick();
    }

    private OnReactionListener listener;

    public ChatUIKitMessageReactionView(Context context) {
        this(context, null);
    }

    public ChatUIKitMessageReactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnReactionListener(OnReactionListener listener) {
        this.listener = listener;
    }

    /** "More" click. */
    public static void a(ChatUIKitMessageReactionView view, View clicked) {
        if (view.listener != null) view.listener.onMoreClick();
    }

    /** Click on a reaction. */
    public static Object b(ChatUIKitMessageReactionView view, View clicked, Integer position) {
        if (view.listener != null && position != null) view.listener.onReactionClick(position);
        return Unit.INSTANCE;
    }
}
