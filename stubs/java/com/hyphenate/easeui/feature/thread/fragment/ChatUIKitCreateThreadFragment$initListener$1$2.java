// Stand-in for the chat UI kit (com.hyphenate.easeui): the thread page's step when a dialog it opened
// closes (named as the app's code names it). Own code.
package com.hyphenate.easeui.feature.thread.fragment;

import android.content.DialogInterface;

public final class ChatUIKitCreateThreadFragment$initListener$1$2 {
    private ChatUIKitCreateThreadFragment$initListener$1$2() {
    }

    /** The dialog closed: the typed name is kept, nothing else to do without threads. */
    public static void a(ChatUIKitCreateThreadFragment fragment, DialogInterface dialog) {
        fragment.threadName = fragment.threadName.trim();
    }
}
