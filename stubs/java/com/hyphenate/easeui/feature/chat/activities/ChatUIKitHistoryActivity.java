// Stand-in for the chat UI kit (com.hyphenate.easeui): the page of a forwarded chat history. Own code.
package com.hyphenate.easeui.feature.chat.activities;

import android.view.View;

import com.hyphenate.easeui.base.ChatUIKitBaseActivity;

public class ChatUIKitHistoryActivity extends ChatUIKitBaseActivity {
    /** Back click of the title bar. */
    public static void n(ChatUIKitHistoryActivity activity, View view) {
        activity.finish();
    }
}
