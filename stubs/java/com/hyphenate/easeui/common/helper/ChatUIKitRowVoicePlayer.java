// Stand-in for the chat UI kit (com.hyphenate.easeui): plays voice messages one at a time. Own code.
package com.hyphenate.easeui.common.helper;

import android.media.MediaPlayer;

public class ChatUIKitRowVoicePlayer {
    private MediaPlayer player;
    private String playingId;

    public boolean isPlaying(String msgId) {
        return player != null && msgId != null && msgId.equals(playingId);
    }

    public void play(String msgId, String path) {
        stop();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> b(this, mp));
            player.prepare();
            player.start();
            playingId = msgId;
        } catch (Exception e) {
            a(this, player);
        }
    }

    public void stop() {
        if (player != null) a(this, player);
    }

    /** Ends playback and frees the player. */
    public static void a(ChatUIKitRowVoicePlayer voicePlayer, MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started
            }
            mediaPlayer.release();
        }
        voicePlayer.player = null;
        voicePlayer.playingId = null;
    }

    /** Playback reached the end. */
    public static void b(ChatUIKitRowVoicePlayer voicePlayer, MediaPlayer mediaPlayer) {
        a(voicePlayer, mediaPlayer);
    }
}
