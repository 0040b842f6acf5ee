// Stand-in for the chat UI kit (com.hyphenate.easeui): the input area under a chat (layout
// uikit_widget_chat_input_menu_container) holding the primary menu; it hands typed text to its
// listener. Own code.
package com.hyphenate.easeui.feature.chat.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;

import kotlin.Unit;

public class ChatUIKitInputMenu extends LinearLayout {
    /** The user sent a text. */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    private ChatUIKitPrimaryMenu primaryMenu;
    private ChatInputMenuListener listener;

    public ChatUIKitInputMenu(Context context) {
        this(context, null);
    }

    public ChatUIKitInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.uikit_widget_chat_input_menu_container, this, true);
        FrameLayout container = findViewById(R.id.primary_menu_container);
        container.addView(getPrimaryMenu());
        getPrimaryMenu().setPrimaryMenuListener(new ChatUIKitPrimaryMenu.PrimaryMenuListener() {
            @Override
            public void onSendBtnClicked(String content) {
                if (listener != null) listener.onSendMessage(content);
            }

            @Override
            public void onTyping() {
                hideExtendContainer();
            }
        });
    }

    public ChatUIKitPrimaryMenu getPrimaryMenu() {
        if (primaryMenu == null) {
            primaryMenu = e(this);
        }
        return primaryMenu;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void hideExtendContainer() {
        View extend = findViewById(R.id.extend_menu_container);
        if (extend != null) extend.setVisibility(GONE);
    }

    /** A dialog opened from the menu was dismissed: the extend area closes with it. */
    public static Object c(ChatUIKitInputMenu menu, DialogInterface dialog) {
        menu.hideExtendContainer();
        return Unit.INSTANCE;
    }

    /** Initialiser of the primary menu. */
    public static ChatUIKitPrimaryMenu e(ChatUIKitInputMenu menu) {
        return new ChatUIKitPrimaryMenu(menu.getContext());
    }
}
