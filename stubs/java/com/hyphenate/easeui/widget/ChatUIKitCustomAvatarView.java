// Stand-in for the chat UI kit (com.hyphenate.easeui): an avatar with an online-state dot. Own code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ChatUIKitCustomAvatarView extends FrameLayout {
    private final ChatUIKitImageView avatar;
    private final View presence;

    public ChatUIKitCustomAvatarView(Context context) {
        this(context, null);
    }

    public ChatUIKitCustomAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatar = new ChatUIKitImageView(context);
        presence = new View(context);
        presence.setVisibility(GONE);
        addView(avatar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int dot = (int) (10 * getResources().getDisplayMetrics().density);
        addView(presence, new LayoutParams(dot, dot, Gravity.END | Gravity.BOTTOM));
    }

    public ImageView getAvatarView() {
        return avatar;
    }

    public void setPresenceVisible(boolean visible) {
        presence.setVisibility(visible ? VISIBLE : GONE);
    }
}
