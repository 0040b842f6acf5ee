// Stand-in for the chat UI kit (com.hyphenate.easeui): the chat body's message listener step run on the
// main thread (named as the app's code names it). Own code.
package com.hyphenate.easeui.feature.chat.widgets;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public final class ChatUIKitLayout$chatMessageListener$1 {
    private ChatUIKitLayout$chatMessageListener$1() {
    }

    /** Hands the delivered messages to the chat body. */
    public static void a(List<?> messages, ChatUIKitLayout layout) {
        List<EMMessage> list = new ArrayList<>();
        for (Object item : messages) {
            if (item instanceof EMMessage) list.add((EMMessage) item);
        }
        layout.onMessagesReceived(list);
    }
}
