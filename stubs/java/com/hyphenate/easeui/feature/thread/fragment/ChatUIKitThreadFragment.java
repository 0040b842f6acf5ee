// Stand-in for the chat UI kit (com.hyphenate.easeui): the messages of a thread. Own code.
package com.hyphenate.easeui.feature.thread.fragment;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.model.ChatUIKitEvent;

import kotlin.Unit;

public class ChatUIKitThreadFragment extends Fragment {
    private String threadId;

    public String getThreadId() {
        if (threadId == null) threadId = K(this);
        return threadId;
    }

    /** Initialiser of the thread id: the "threadId" argument. */
    public static String K(ChatUIKitThreadFragment fragment) {
        return fragment.getArguments() == null ? "" : fragment.getArguments().getString("threadId", "");
    }

    /** A kit event: the thread was destroyed, so the page closes. */
    public static Object M(ChatUIKitThreadFragment fragment, ChatUIKitEvent event) {
        if (event != null && "DESTROY_THREAD".equals(event.getEvent()) && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
        return Unit.INSTANCE;
    }
}
