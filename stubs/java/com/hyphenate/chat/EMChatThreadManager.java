// Stand-in for the Easemob IM SDK (com.hyphenate.chat.EMChatThreadManager): threads are kept as
// conversations under the thread id.
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatThreadManager {
    private final EMClient client;

    EMChatThreadManager(EMClient client) {
        this.client = client;
    }

    /** Task body: thread id -> last message, for the given threads that have messages. */
    public static void a(EMChatThreadManager manager, List threadIds, EMValueCallBack callback) {
        Map<String, EMMessage> result = new HashMap<>();
        for (Object id : threadIds) {
            EMConversation conversation = manager.client.chatManager().getConversation(String.valueOf(id));
            EMMessage last = conversation == null ? null : conversation.getLastMessage();
            if (last != null) {
                result.put(String.valueOf(id), last);
            }
        }
        callback.onSuccess(result);
    }
}
