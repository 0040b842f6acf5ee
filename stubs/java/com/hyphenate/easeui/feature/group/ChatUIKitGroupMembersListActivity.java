// Stand-in for the chat UI kit (com.hyphenate.easeui): the member list of a group, filterable by name.
// Own code.
package com.hyphenate.easeui.feature.group;

import com.hyphenate.easeui.base.ChatUIKitBaseActivity;

import kotlin.Unit;

public class ChatUIKitGroupMembersListActivity extends ChatUIKitBaseActivity {
    private String filter = "";

    public String getFilter() {
        return filter;
    }

    /** Search text changed: the list is filtered by it. */
    public static Object o(ChatUIKitGroupMembersListActivity activity, String text) {
        activity.filter = text == null ? "" : text.trim();
        return Unit.INSTANCE;
    }
}
