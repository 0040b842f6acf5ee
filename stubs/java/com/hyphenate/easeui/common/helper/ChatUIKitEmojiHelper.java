// Stand-in for the chat UI kit (com.hyphenate.easeui): the emoji the input menu offers. Own code.
package com.hyphenate.easeui.common.helper;

import java.util.ArrayList;
import java.util.List;

public class ChatUIKitEmojiHelper {
    private static ChatUIKitEmojiHelper instance;
    private final List<String> emojis = new ArrayList<>();

    public static synchronized ChatUIKitEmojiHelper get() {
        if (instance == null) instance = a();
        return instance;
    }

    public List<String> getEmojis() {
        return emojis;
    }

    /** Initialiser of the shared instance, with a few common emoji. */
    public static ChatUIKitEmojiHelper a() {
        ChatUIKitEmojiHelper helper = new ChatUIKitEmojiHelper();
        int[] codes = {0x1F600, 0x1F602, 0x1F60A, 0x1F60D, 0x1F622, 0x1F44D, 0x1F44F, 0x1F64F};
        for (int code : codes) helper.emojis.add(new String(Character.toChars(code)));
        return helper;
    }
}
