// Stand-in for the chat UI kit (com.hyphenate.easeui): the pages of emoji groups. Own code.
package com.hyphenate.easeui.feature.chat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ChatUIKitEmojiconPagerView extends FrameLayout {
    private List<String> groups;

    public ChatUIKitEmojiconPagerView(Context context) {
        this(context, null);
    }

    public ChatUIKitEmojiconPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<String> getGroups() {
        if (groups == null) groups = o();
        return groups;
    }

    /** Initialiser of the group list. */
    public static List<String> o() {
        return new ArrayList<>();
    }
}
