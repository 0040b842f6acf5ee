// Stand-in for the chat UI kit (com.hyphenate.easeui): the page dots under the emoji pages. Own code.
package com.hyphenate.easeui.feature.chat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ChatUIKitEmojiconIndicatorView extends LinearLayout {
    private List<View> dots;

    public ChatUIKitEmojiconIndicatorView(Context context) {
        this(context, null);
    }

    public ChatUIKitEmojiconIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    private List<View> dots() {
        if (dots == null) dots = a();
        return dots;
    }

    public void init(int count) {
        removeAllViews();
        dots().clear();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dots().add(dot);
            addView(dot, new LayoutParams(size, size));
        }
        selectTo(0);
    }

    public void selectTo(int position) {
        for (int i = 0; i < dots().size(); i++) {
            dots().get(i).setAlpha(i == position ? 1f : 0.3f);
        }
    }

    /** Initialiser of the dot list. */
    public static List<View> a() {
        return new ArrayList<>();
    }
}
