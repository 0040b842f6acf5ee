// Stand-in for the chat UI kit (com.hyphenate.easeui): the notice bar over the chat (e.g. new
// messages); a tap closes it and runs the listener. Own code.
package com.hyphenate.easeui.feature.chat.controllers;

import android.view.View;

public class ChatUIKitNotificationController {
    private final View bar;
    private final View.OnClickListener listener;

    public ChatUIKitNotificationController(View bar, View.OnClickListener listener) {
        this.bar = bar;
        this.listener = listener;
    }

    /** Click on the notice bar. */
    public static void a(ChatUIKitNotificationController controller, View view) {
        if (controller.bar != null) controller.bar.setVisibility(View.GONE);
        if (controller.listener != null) controller.listener.onClick(view);
    }
}
