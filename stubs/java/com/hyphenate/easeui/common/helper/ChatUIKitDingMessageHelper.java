// Stand-in for the chat UI kit (com.hyphenate.easeui): read receipts of group messages by message id.
// The IM stand-in has none, so the sets stay empty. Own code.
package com.hyphenate.easeui.common.helper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ChatUIKitDingMessageHelper {
    private static ChatUIKitDingMessageHelper instance;
    private final Map<String, Set<String>> readers = new HashMap<>();

    public static synchronized ChatUIKitDingMessageHelper get() {
        if (instance == null) instance = a();
        return instance;
    }

    public Set<String> getReaders(String msgId) {
        Set<String> set = readers.get(msgId);
        return set == null ? new HashSet<>() : new HashSet<>(set);
    }

    /** Initialiser of the shared instance. */
    public static ChatUIKitDingMessageHelper a() {
        return new ChatUIKitDingMessageHelper();
    }
}
