// Stand-in for the chat UI kit (com.hyphenate.easeui): the name, avatar and role the kit shows for an
// IM user; the app hands them in through ChatUIKitClient.updateUsersInfo. Own code.
package com.hyphenate.easeui.model

data class ChatUIKitProfile(
    val id: String,
    var name: String? = null,
    var avatar: String? = null,
    var remark: String? = null,
    /** The app's role of the user ("student", "parent", "institution", ...). */
    var role: String? = null
) {
    fun getNotEmptyName(): String = remark?.takeIf { it.isNotEmpty() } ?: name?.takeIf { it.isNotEmpty() } ?: id

    fun toUser(): ChatUIKitUser = ChatUIKitUser(id, name, avatar, remark)
}
