// Stand-in for the chat UI kit (com.hyphenate.easeui): the search bar shown over the kit's lists; a tap
// opens the search of the screen that holds it. Own code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ChatUIKitSearchView extends FrameLayout {
    private final TextView hintView;

    public ChatUIKitSearchView(Context context) {
        this(context, null);
    }

    public ChatUIKitSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        hintView.setText(android.R.string.search_go);
        addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHint(CharSequence hint) {
        hintView.setText(hint);
    }

    public TextView getHintView() {
        return hintView;
    }
}
