// Stand-in for the chat UI kit (com.hyphenate.easeui): the result rows of the user search. Own code.
package com.hyphenate.easeui.feature.search.adapter;

import android.view.View;

public class ChatUIKitSearchUserAdapter {
    public static class ChatUIKitSearchUserHolder {
        /** Row click in select mode: toggles the row's check mark. */
        public static void b(Object binding, View view) {
            view.setSelected(!view.isSelected());
        }
    }
}
