// Stand-in for the chat UI kit (com.hyphenate.easeui): the threads of a group (none on the IM stand-in).
// Own code.
package com.hyphenate.easeui.feature.thread.fragment;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ChatUIKitThreadListFragment extends Fragment {
    private List<String> threads;

    public List<String> getThreads() {
        if (threads == null) threads = k(this);
        return threads;
    }

    /** Pull to load more: nothing more, the loading ends. */
    public static void j(ChatUIKitThreadListFragment fragment, Object refreshLayout) {
        RefreshLayout.finish(refreshLayout, true);
    }

    /** Initialiser of the thread list. */
    public static List<String> k(ChatUIKitThreadListFragment fragment) {
        return new ArrayList<>();
    }

    /** Pull to refresh: reloads (still empty) and ends the refresh. */
    public static void m(ChatUIKitThreadListFragment fragment, Object refreshLayout) {
        fragment.getThreads().clear();
        RefreshLayout.finish(refreshLayout, false);
    }
}
