// Stand-in for the chat UI kit (com.hyphenate.easeui): replying to (quoting) a message. Own code.
package com.hyphenate.easeui.feature.chat.controllers;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatUIKitMessageReplyController {
    private EMMessage quoted;
    private List<String> history;

    public void setQuoted(EMMessage message) {
        quoted = message;
        if (history == null) history = b(this);
        if (message != null) history.add(message.getMsgId());
    }

    public EMMessage getQuoted() {
        if (quoted == null) quoted = a(this);
        return quoted;
    }

    /** Initialiser of the quoted message: none. */
    public static EMMessage a(ChatUIKitMessageReplyController controller) {
        return null;
    }

    /** Initialiser of the ids of messages quoted so far. */
    public static List<String> b(ChatUIKitMessageReplyController controller) {
        return new ArrayList<>();
    }
}
