// Stand-in for the chat UI kit (com.hyphenate.easeui): the page to pick contacts. Own code.
package com.hyphenate.easeui.feature.contact;

import android.view.View;

import com.hyphenate.easeui.base.ChatUIKitBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChatUIKitContactCheckActivity extends ChatUIKitBaseActivity {
    private List<String> checked;

    public List<String> getChecked() {
        if (checked == null) checked = n(this);
        return checked;
    }

    /** Initialiser of the checked ids. */
    public static List<String> n(ChatUIKitContactCheckActivity activity) {
        return new ArrayList<>();
    }

    /** Back click. */
    public static void o(ChatUIKitContactCheckActivity activity, View view) {
        activity.finish();
    }
}
