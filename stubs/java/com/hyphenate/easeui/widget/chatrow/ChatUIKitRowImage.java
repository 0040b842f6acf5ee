// Stand-in for the chat UI kit (com.hyphenate.easeui): an image message row (local image file). Own code.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hyphenate.chat.EMImageMessageBody;

import java.io.File;

public class ChatUIKitRowImage extends ChatUIKitRow {
    private ImageView imageView;

    public ChatUIKitRowImage(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView(FrameLayout bubble) {
        imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth(dp(160));
        imageView.setMaxHeight(dp(160));
        bubble.addView(imageView);
    }

    @Override
    protected void onSetUpView() {
        if (message.getBody() instanceof EMImageMessageBody) {
            String path = ((EMImageMessageBody) message.getBody()).getLocalUrl();
            if (path != null && new File(path).exists()) {
                B(this).setImageURI(Uri.fromFile(new File(path)));
            } else {
                B(this).setImageResource(android.R.drawable.ic_menu_gallery);
            }
        }
    }

    /** The image view of the row. */
    public static ImageView B(ChatUIKitRowImage row) {
        return row.imageView;
    }
}
