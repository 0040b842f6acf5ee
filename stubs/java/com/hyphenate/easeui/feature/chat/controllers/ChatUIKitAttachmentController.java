// Stand-in for the chat UI kit (com.hyphenate.easeui): the attachments of the input menu; here only
// sending a contact card is wired. Own code.
package com.hyphenate.easeui.feature.chat.controllers;

import com.hyphenate.easeui.model.ChatUIKitUser;

public class ChatUIKitAttachmentController {
    public interface OnContactSelectedListener {
        void onContactSelected(ChatUIKitUser user);
    }

    final OnContactSelectedListener listener;

    public ChatUIKitAttachmentController(OnContactSelectedListener listener) {
        this.listener = listener;
    }
}
