// Stand-in for the chat UI kit (com.hyphenate.easeui): loads the picture of an image message into an
// image view (local file only; no network here). Own code.
package com.hyphenate.easeui.common.extensions;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

import java.io.File;

public final class ImageViewKt {
    private ImageViewKt() {
    }

    /** Shows the message's image file; the placeholder while none, the error drawable when it is missing. */
    public static void a(ImageView view, EMMessage message, Drawable placeholder, Drawable error) {
        view.setImageDrawable(placeholder);
        String path = message != null && message.getBody() instanceof EMImageMessageBody
                ? ((EMImageMessageBody) message.getBody()).getLocalUrl() : null;
        if (path != null && new File(path).exists()) {
            view.setImageURI(Uri.fromFile(new File(path)));
        } else if (error != null) {
            view.setImageDrawable(error);
        }
    }
}
