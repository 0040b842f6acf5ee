// Stand-in for the chat UI kit (com.hyphenate.easeui): the row of emoji group tabs under the emoji
// pages; a tap selects a group. Own code.
package com.hyphenate.easeui.feature.chat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ChatUIKitEmojiScrollTabBar extends LinearLayout {
    public interface ScrollTabBarItemClickListener {
        void onItemClick(int position);
    }

    private ScrollTabBarItemClickListener listener;
    private int selected;

    public ChatUIKitEmojiScrollTabBar(Context context) {
        this(context, null);
    }

    public ChatUIKitEmojiScrollTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(View tab) {
        final int position = getChildCount();
        tab.setOnClickListener(v -> a(this, position, v));
        addView(tab);
    }

    public void setTabBarItemClickListener(ScrollTabBarItemClickListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selected;
    }

    /** Tab click: selects the tab and reports it. */
    public static void a(ChatUIKitEmojiScrollTabBar bar, int position, View view) {
        bar.selected = position;
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getChildAt(i).setSelected(i == position);
        }
        if (bar.listener != null) bar.listener.onItemClick(position);
    }
}
