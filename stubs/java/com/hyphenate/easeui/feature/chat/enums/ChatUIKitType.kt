// Stand-in for the chat UI kit (com.hyphenate.easeui): kinds of chat a chat screen can show. Own code.
package com.hyphenate.easeui.feature.chat.enums

enum class ChatUIKitType {
    SINGLE_CHAT,
    GROUP_CHAT,
    CHATROOM
}
