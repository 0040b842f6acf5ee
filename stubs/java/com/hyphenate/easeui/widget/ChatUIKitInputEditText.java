// Stand-in for the chat UI kit (com.hyphenate.easeui): the text field of the chat input menu. Own code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ChatUIKitInputEditText extends AppCompatEditText {
    public ChatUIKitInputEditText(Context context) {
        super(context);
    }

    public ChatUIKitInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
