// Stand-in for the chat UI kit (com.hyphenate.easeui): the emoji panel of the input menu. Own code.
package com.hyphenate.easeui.feature.chat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ChatUIKitEmojiconMenu extends LinearLayout {
    private ChatUIKitEmojiconPagerView pagerView;

    public ChatUIKitEmojiconMenu(Context context) {
        this(context, null);
    }

    public ChatUIKitEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(getPagerView());
    }

    public ChatUIKitEmojiconPagerView getPagerView() {
        if (pagerView == null) pagerView = a(getContext(), this);
        return pagerView;
    }

    /** Initialiser of the pager. */
    public static ChatUIKitEmojiconPagerView a(Context context, ChatUIKitEmojiconMenu menu) {
        return new ChatUIKitEmojiconPagerView(context);
    }
}
