// Stand-in for the chat UI kit (com.hyphenate.easeui): the image view of the big-image page. Own code.
package com.hyphenate.easeui.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ChatUIKitPhotoView extends AppCompatImageView {
    public ChatUIKitPhotoView(Context context) {
        super(context);
    }

    public ChatUIKitPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
