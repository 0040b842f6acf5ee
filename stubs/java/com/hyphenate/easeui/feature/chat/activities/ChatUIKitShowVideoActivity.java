// Stand-in for the chat UI kit (com.hyphenate.easeui): plays the video of a message (layout
// uikit_activity_show_local_video). Own code.
package com.hyphenate.easeui.feature.chat.activities;

import android.os.Bundle;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.base.ChatUIKitBaseActivity;
import com.hyphenate.easeui.common.player.UIKitVideoPlayer;

import kotlin.Unit;

public class ChatUIKitShowVideoActivity extends ChatUIKitBaseActivity {
    public static final String EXTRA_LOCAL_PATH = "localUrl";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uikit_activity_show_local_video);
        play(getIntent().getStringExtra(EXTRA_LOCAL_PATH));
    }

    void play(String path) {
        UIKitVideoPlayer player = findViewById(R.id.evp_player);
        if (player != null && path != null) player.setVideoPath(path);
    }

    /** The video of the message is there: plays it. */
    public static Object n(ChatUIKitShowVideoActivity activity, EMMessage message) {
        activity.play(message == null ? null : message.getStringAttribute("localUrl", null));
        return Unit.INSTANCE;
    }
}
