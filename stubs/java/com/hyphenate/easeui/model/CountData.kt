// Stand-in for the chat UI kit (com.hyphenate.easeui): what /api/v1/common/setimstate answers after a
// message was sent. Own code, field names as the backend sends them.
package com.hyphenate.easeui.model

data class CountData(
    val count: Int = 0,
    val reply_count: Int = 0,
    /** Same meaning as [ImReplyData.state]. */
    val state: Int = 0
)
