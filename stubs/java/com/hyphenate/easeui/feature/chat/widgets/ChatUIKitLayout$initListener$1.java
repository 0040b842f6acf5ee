// Stand-in for the chat UI kit (com.hyphenate.easeui): the chat body's resend step (named as the app's
// code names it). Own code.
package com.hyphenate.easeui.feature.chat.widgets;

import com.hyphenate.chat.EMMessage;

import kotlin.Unit;

public final class ChatUIKitLayout$initListener$1 {
    private ChatUIKitLayout$initListener$1() {
    }

    /** Sends a failed message again. */
    public static Object a(ChatUIKitLayout layout, EMMessage message) {
        layout.getViewModel().resendMessage(message);
        return Unit.INSTANCE;
    }
}
