// Stand-in for the chat UI kit (com.hyphenate.easeui): the page to edit a group's name or description.
// Own code.
package com.hyphenate.easeui.feature.group;

import android.view.View;

import com.hyphenate.easeui.base.ChatUIKitBaseActivity;

public class ChatUIKitGroupDetailEditActivity extends ChatUIKitBaseActivity {
    /** Back click. */
    public static void o(ChatUIKitGroupDetailEditActivity activity, View view) {
        activity.finish();
    }
}
