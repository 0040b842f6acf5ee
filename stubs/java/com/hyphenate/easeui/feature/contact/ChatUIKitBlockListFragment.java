// Stand-in for the chat UI kit (com.hyphenate.easeui): the IM block list. The IM stand-in blocks nobody,
// so the list is empty; pull to refresh just ends. Own code.
package com.hyphenate.easeui.feature.contact;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.model.ChatUIKitUser;
import com.hyphenate.easeui.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class ChatUIKitBlockListFragment extends Fragment {
    public interface OnUserClickListener {
        void onUserClick(ChatUIKitUser user);
    }

    private List<ChatUIKitUser> users;
    private OnUserClickListener listener;

    public List<ChatUIKitUser> getUsers() {
        if (users == null) users = m(this);
        return users;
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    /** Pull to refresh: the list is reloaded (it stays empty) and the refresh ends. */
    public static void j(ChatUIKitBlockListFragment fragment, Object refreshLayout) {
        fragment.getUsers().clear();
        RefreshLayout.finish(refreshLayout, false);
    }

    /** Row click. */
    public static Object l(ChatUIKitBlockListFragment fragment, View view, Integer position) {
        List<ChatUIKitUser> users = fragment.getUsers();
        if (fragment.listener != null && position != null && position >= 0 && position < users.size()) {
            fragment.listener.onUserClick(users.get(position));
        }
        return Unit.INSTANCE;
    }

    /** Initialiser of the user list. */
    public static List<ChatUIKitUser> m(ChatUIKitBlockListFragment fragment) {
        return new ArrayList<>();
    }

    /** Back from a user's detail page: the list may have changed. */
    public static void n(ChatUIKitBlockListFragment fragment, ActivityResult result) {
        j(fragment, null);
    }
}
