// Stand-in for the chat UI kit (com.hyphenate.easeui): a video view with a play/pause control. Own code.
package com.hyphenate.easeui.common.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class UIKitVideoPlayer extends FrameLayout {
    private final VideoView videoView;

    public UIKitVideoPlayer(Context context) {
        this(context, null);
    }

    public UIKitVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> a(this, v));
    }

    public void setVideoPath(String path) {
        videoView.setVideoPath(path);
        videoView.start();
    }

    /** Play/pause click. */
    public static void a(UIKitVideoPlayer player, View view) {
        if (player.videoView.isPlaying()) player.videoView.pause();
        else player.videoView.start();
    }

    /** Stop click: back to the start. */
    public static void b(UIKitVideoPlayer player, View view) {
        player.videoView.pause();
        player.videoView.seekTo(0);
    }
}
