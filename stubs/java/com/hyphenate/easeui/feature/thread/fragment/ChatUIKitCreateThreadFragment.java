// Stand-in for the chat UI kit (com.hyphenate.easeui): the page to start a thread on a message (layout
// uikit_fragment_thread_create). Own code.
package com.hyphenate.easeui.feature.thread.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

public class ChatUIKitCreateThreadFragment extends Fragment {
    String threadName = "";
    String parentMsgId;

    public String getThreadName() {
        if (threadName.isEmpty()) threadName = q(this);
        return threadName;
    }

    public String getParentMsgId() {
        if (parentMsgId == null) parentMsgId = l(this);
        return parentMsgId;
    }

    /** Back click. */
    public static void k(ChatUIKitCreateThreadFragment fragment, View view) {
        if (fragment.getActivity() != null) fragment.getActivity().finish();
    }

    /** Initialiser of the parent message id: the "parentMsgId" argument. */
    public static String l(ChatUIKitCreateThreadFragment fragment) {
        return fragment.getArguments() == null ? "" : fragment.getArguments().getString("parentMsgId", "");
    }

    /** Clear click of the name field. */
    public static void o(ChatUIKitCreateThreadFragment fragment, View view) {
        fragment.threadName = "";
    }

    /** Initialiser of the thread name: the "threadName" argument. */
    public static String q(ChatUIKitCreateThreadFragment fragment) {
        return fragment.getArguments() == null ? "" : fragment.getArguments().getString("threadName", "");
    }
}
