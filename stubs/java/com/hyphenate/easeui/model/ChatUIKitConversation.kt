// Stand-in for the chat UI kit (com.hyphenate.easeui): one row of the conversation list, made from an
// IM conversation (or the app's message header row). Own code.
package com.hyphenate.easeui.model

import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage

data class ChatUIKitConversation(
    val conversationId: String,
    val conversationType: EMConversation.EMConversationType = EMConversation.EMConversationType.Chat,
    val lastMessage: EMMessage? = null,
    val unreadMsgCount: Int = 0,
    val timestamp: Long = lastMessage?.msgTime ?: 0L
) {
    companion object {
        @JvmStatic
        fun from(conversation: EMConversation): ChatUIKitConversation = ChatUIKitConversation(
            conversation.conversationId(), conversation.type, conversation.lastMessage, conversation.unreadMsgCount
        )
    }
}
