// Stand-in for the chat UI kit (com.hyphenate.easeui): a settings row with a title and a switch. Own code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class ChatUIKitSwitchItemView extends LinearLayout {
    private final TextView title;
    private final Switch switchView;

    public ChatUIKitSwitchItemView(Context context) {
        this(context, null);
    }

    public ChatUIKitSwitchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        title = new TextView(context);
        switchView = new Switch(context);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(switchView);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }
}
