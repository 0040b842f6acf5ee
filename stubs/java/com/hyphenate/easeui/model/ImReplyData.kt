// Stand-in for the chat UI kit (com.hyphenate.easeui): the IM state of two users as the backend's
// /api/v1/common/getimstate answers it. Own code, field names as the backend sends them.
package com.hyphenate.easeui.model

data class ImReplyData(
    val uid1: String? = null,
    val uid2: String? = null,
    /** 0 nobody wrote yet, 1 uid1 wrote and waits for a reply, 2 both wrote, 3 only uid2 wrote. */
    val state: Int = 0,
    val send_count: Int = 0,
    val reply_count: Int = 0,
    val is_blocked: Boolean = false,
    val relationship_status: String? = null,
    val can_send: Boolean = true
)
