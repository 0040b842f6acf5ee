// Stand-in for the chat UI kit (com.hyphenate.easeui): an event the kit's screens send each other
// (e.g. a contact or group changed). Own code.
package com.hyphenate.easeui.model

data class ChatUIKitEvent(
    val event: String,
    val type: TYPE = TYPE.NOTIFY,
    val message: String? = null
) {
    enum class TYPE { NOTIFY, CONTACT, GROUP, CONVERSATION, MESSAGE }
}
