// Stand-in for the chat UI kit (com.hyphenate.easeui): base of the kit's list screens (a search bar
// over a list). Own code.
package com.hyphenate.easeui.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class ChatUIKitBaseListFragment<T> extends Fragment {
    protected final List<T> items = new ArrayList<>();

    /** Opens the search for the list; the base has none and ignores the click. */
    protected void onSearchClick(View view) {
    }

    /** Click on the search bar. */
    public static void j(ChatUIKitBaseListFragment<?> fragment, View view) {
        fragment.onSearchClick(view);
    }
}
