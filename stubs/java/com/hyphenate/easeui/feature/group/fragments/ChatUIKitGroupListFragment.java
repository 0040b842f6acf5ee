// Stand-in for the chat UI kit (com.hyphenate.easeui): the list of joined groups (empty on the IM
// stand-in). Own code.
package com.hyphenate.easeui.feature.group.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class ChatUIKitGroupListFragment extends Fragment {
    private List<String> groups;

    public List<String> getGroups() {
        if (groups == null) groups = n(this);
        return groups;
    }

    /** Back click. */
    public static void m(ChatUIKitGroupListFragment fragment, View view) {
        if (fragment.getActivity() != null) fragment.getActivity().finish();
    }

    /** Initialiser of the group id list. */
    public static List<String> n(ChatUIKitGroupListFragment fragment) {
        return new ArrayList<>();
    }
}
