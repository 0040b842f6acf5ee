// Stand-in for the chat UI kit (com.hyphenate.easeui): the chat body's message menu entries (named as
// the app's code names it). Own code.
package com.hyphenate.easeui.feature.chat.widgets;

import com.hyphenate.chat.EMMessage;

import kotlin.Unit;

public final class ChatUIKitLayout$setMenuItemClickListener$1 {
    private ChatUIKitLayout$setMenuItemClickListener$1() {
    }

    /** "Copy": the message text goes to the clipboard. */
    public static Object a(ChatUIKitLayout layout, EMMessage message) {
        layout.copyToClipboard(message);
        return Unit.INSTANCE;
    }

    /** "Delete": the message leaves the conversation. */
    public static Object b(ChatUIKitLayout layout, EMMessage message) {
        layout.getViewModel().deleteMessage(message);
        return Unit.INSTANCE;
    }
}
