// Stand-in for the Easemob IM SDK (com.hyphenate): listener registered on EMChatManager.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    /**
     * The stand-in has no server, so what arrives here is the local echo of messages sent on this
     * device (direct() == SEND) once they are stored in their conversation.
     */
    void onMessageReceived(List<EMMessage> messages);
}
