// Stand-in for the chat UI kit (com.hyphenate.easeui): a contact passed between the kit's screens
// (also as the intent extras "user_profile" and "userInfo"). Own code.
package com.hyphenate.easeui.model

import java.io.Serializable

data class ChatUIKitUser(
    val userId: String,
    var nickname: String? = null,
    var avatar: String? = null,
    var remark: String? = null
) : Serializable {
    /** The remark, else the nickname, else the id. */
    fun getNotEmptyName(): String = remark?.takeIf { it.isNotEmpty() } ?: nickname?.takeIf { it.isNotEmpty() } ?: userId
}
