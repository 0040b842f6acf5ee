// Stand-in for the chat UI kit (com.hyphenate.easeui): the attachments of a thread's input menu; here
// only sending a contact card is wired. Own code.
package com.hyphenate.easeui.feature.thread.controllers;

import com.hyphenate.easeui.model.ChatUIKitUser;

public class ChatUIKitThreadAttachmentController {
    public interface OnContactSelectedListener {
        void onContactSelected(ChatUIKitUser user);
    }

    final OnContactSelectedListener listener;

    public ChatUIKitThreadAttachmentController(OnContactSelectedListener listener) {
        this.listener = listener;
    }
}
