// Stand-in for the chat UI kit (com.hyphenate.easeui): the members of a message thread. Own code.
package com.hyphenate.easeui.feature.thread;

import android.view.View;

import com.hyphenate.easeui.base.ChatUIKitBaseActivity;

public class ChatUIKitThreadMemberActivity extends ChatUIKitBaseActivity {
    /** Back click. */
    public static void n(ChatUIKitThreadMemberActivity activity, View view) {
        activity.finish();
    }
}
