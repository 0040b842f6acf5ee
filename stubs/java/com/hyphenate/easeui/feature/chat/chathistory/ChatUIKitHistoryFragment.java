// Stand-in for the chat UI kit (com.hyphenate.easeui): the content of the forwarded-history page. Own
// code.
package com.hyphenate.easeui.feature.chat.chathistory;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.ChatUIKitTitleBar;

import kotlin.Unit;

public class ChatUIKitHistoryFragment extends Fragment {
    private String title = "";

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    /** Sets up the title bar: the title and the back arrow. */
    public static Object j(ChatUIKitHistoryFragment fragment, ChatUIKitTitleBar titleBar) {
        titleBar.setTitle(fragment.title);
        titleBar.setNavigationOnClickListener(v -> k(fragment, v));
        return Unit.INSTANCE;
    }

    /** Back click: leaves the page. */
    public static void k(ChatUIKitHistoryFragment fragment, View view) {
        if (fragment.getActivity() != null) fragment.getActivity().finish();
    }
}
