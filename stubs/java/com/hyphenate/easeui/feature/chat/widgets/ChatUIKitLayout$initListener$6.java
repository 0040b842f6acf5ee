// Stand-in for the chat UI kit (com.hyphenate.easeui): the chat body's step when its message menu closes
// (named as the app's code names it). Own code.
package com.hyphenate.easeui.feature.chat.widgets;

import android.content.DialogInterface;

public final class ChatUIKitLayout$initListener$6 {
    private ChatUIKitLayout$initListener$6() {
    }

    /** The message menu closed: no message is selected any more. */
    public static void a(ChatUIKitLayout layout, DialogInterface dialog) {
        layout.selectedMessage = null;
    }
}
