// Stand-in for the chat UI kit (com.hyphenate.easeui): the kit's image view (avatars, icons). Own code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ChatUIKitImageView extends AppCompatImageView {
    public ChatUIKitImageView(Context context) {
        super(context);
    }

    public ChatUIKitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
