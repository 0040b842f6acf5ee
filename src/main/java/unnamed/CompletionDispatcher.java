/*
 * Routes a MediaPlayer completion to one of three voice-message handlers. Types 0 and 1 call two
 * different ChatUIKitRowVoicePlayer handlers, and any other value calls the
 * ChatUIKitVoiceViewHolder one. Each handler gets the target and the player.
 */
package unnamed;

import android.media.MediaPlayer;

import com.hyphenate.easeui.common.helper.ChatUIKitRowVoicePlayer;
import com.hyphenate.easeui.feature.chat.viewholders.ChatUIKitVoiceViewHolder;

public final class CompletionDispatcher implements MediaPlayer.OnCompletionListener {
    // Selects which completion handler the target is forwarded to
    public final byte type;
    /**
     * Cast in onCompletion to the class the type selects, so a mismatch throws ClassCastException.
     */
    public final Object target;

    public CompletionDispatcher(Object obj, byte type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.type) {
            case (byte) 0:
                ChatUIKitRowVoicePlayer.b((ChatUIKitRowVoicePlayer) this.target, mediaPlayer);
                return;
            case (byte) 1:
                ChatUIKitRowVoicePlayer.a((ChatUIKitRowVoicePlayer) this.target, mediaPlayer);
                return;
            default:
                ChatUIKitVoiceViewHolder.a((ChatUIKitVoiceViewHolder) this.target, mediaPlayer);
                return;
        }
    }
}
