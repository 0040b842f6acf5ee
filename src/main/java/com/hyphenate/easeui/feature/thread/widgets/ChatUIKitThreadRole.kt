/*
 * Maps integer role codes to thread roles: 0 is member, 1 is creator and 2 is group admin.
 */
package com.hyphenate.easeui.feature.thread.widgets

enum class ChatUIKitThreadRole {
    MEMBER,
    CREATOR,
    GROUP_ADMIN,
    UNKNOWN;

    companion object{
        /**
         * Any other code yields UNKNOWN.
         */
        fun getThreadRole(role: Int): ChatUIKitThreadRole{
            return when(role){
                0 -> MEMBER
                1 -> CREATOR
                2 -> GROUP_ADMIN
                else -> UNKNOWN
            }
        }
    }
}
