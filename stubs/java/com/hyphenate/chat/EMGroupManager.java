// Stand-in for the Easemob IM SDK (com.hyphenate.chat.EMGroupManager): the app chats one to one, so
// this stand-in holds no groups.
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;

public class EMGroupManager {
    EMGroupManager() {
    }

    /** Task body of a group operation (group id, value): no group exists here. */
    public static void b(EMGroupManager manager, EMValueCallBack callback, String groupId, String value) {
        callback.onError(600, "group not found: " + groupId);
    }
}
