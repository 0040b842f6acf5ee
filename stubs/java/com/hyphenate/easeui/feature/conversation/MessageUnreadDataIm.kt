// Stand-in for the chat UI kit (com.hyphenate.easeui): unread counts of the app's message header row
// in the conversation list (likes, followers, comments and system notifications); the app posts it
// to that row with notifyItemChanged(index, data). Own code.
package com.hyphenate.easeui.feature.conversation

data class MessageUnreadDataIm(
    val likeCount: Int = 0,
    val attentionCount: Int = 0,
    val commentCount: Int = 0,
    val notificationCount: Int = 0,
    /** Text and time of the newest system notification, shown in the header's last row. */
    val lastContent: String? = null,
    val lastTime: String? = null
)
