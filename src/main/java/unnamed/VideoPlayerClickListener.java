/*
 * Forwards clicks to a video player: kind 0 calls one static method of the player class and any
 * other kind calls another, each with the player and the clicked view.
 */
package unnamed;

import android.view.View;

import com.hyphenate.easeui.common.player.UIKitVideoPlayer;

public final class VideoPlayerClickListener implements View.OnClickListener {
    public final byte kind;
    public final UIKitVideoPlayer player;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UIKitVideoPlayer uIKitVideoPlayer = this.player;
        switch (this.kind) {
            case 0:
                UIKitVideoPlayer.a(uIKitVideoPlayer, view);
                return;
            default:
                // Negative kinds and kinds above 0 take this branch.
                UIKitVideoPlayer.b(uIKitVideoPlayer, view);
                return;
        }
    }

    public VideoPlayerClickListener(UIKitVideoPlayer uIKitVideoPlayer, byte kind) {
        this.kind = kind;
        this.player = uIKitVideoPlayer;
    }
}
