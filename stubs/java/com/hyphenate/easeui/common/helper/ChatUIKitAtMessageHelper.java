// Stand-in for the chat UI kit (com.hyphenate.easeui): remembers which users a group message mentions.
// Own code.
package com.hyphenate.easeui.common.helper;

import java.util.ArrayList;
import java.util.List;

public class ChatUIKitAtMessageHelper {
    private static ChatUIKitAtMessageHelper instance;
    private final List<String> toAtUsers = new ArrayList<>();

    public static synchronized ChatUIKitAtMessageHelper get() {
        if (instance == null) instance = a();
        return instance;
    }

    public void addAtUser(String userId) {
        if (!toAtUsers.contains(userId)) toAtUsers.add(userId);
    }

    public List<String> getAtUsers() {
        return new ArrayList<>(toAtUsers);
    }

    public void clear() {
        toAtUsers.clear();
    }

    /** Initialiser of the shared instance. */
    public static ChatUIKitAtMessageHelper a() {
        return new ChatUIKitAtMessageHelper();
    }
}
