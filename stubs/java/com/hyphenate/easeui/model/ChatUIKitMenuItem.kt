// Stand-in for the chat UI kit (com.hyphenate.easeui): an entry of the kit's menus and sheets. Own code.
package com.hyphenate.easeui.model

data class ChatUIKitMenuItem(
    val title: String = "",
    val menuId: Int = 0,
    val order: Int = 0,
    val resourceId: Int = 0,
    var isVisible: Boolean = true
)
