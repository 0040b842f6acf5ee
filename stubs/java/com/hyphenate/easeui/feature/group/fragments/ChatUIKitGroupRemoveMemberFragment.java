// Stand-in for the chat UI kit (com.hyphenate.easeui): the page to pick users for a group. Own code.
package com.hyphenate.easeui.feature.group.fragments;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class ChatUIKitGroupRemoveMemberFragment extends Fragment {
    private List<String> picked;

    public List<String> getPicked() {
        if (picked == null) picked = m(this);
        return picked;
    }

    /** Initialiser of the picked ids. */
    public static List<String> m(ChatUIKitGroupRemoveMemberFragment fragment) {
        return new ArrayList<>();
    }
}
