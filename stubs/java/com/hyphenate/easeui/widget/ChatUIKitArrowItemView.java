// Stand-in for the chat UI kit (com.hyphenate.easeui): a settings row with a title and a value. Own code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChatUIKitArrowItemView extends LinearLayout {
    private final TextView title;
    private final TextView content;

    public ChatUIKitArrowItemView(Context context) {
        this(context, null);
    }

    public ChatUIKitArrowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        title = new TextView(context);
        content = new TextView(context);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(content);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setContent(CharSequence text) {
        content.setText(text);
    }
}
