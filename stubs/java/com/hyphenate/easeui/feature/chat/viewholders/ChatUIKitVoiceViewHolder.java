// Stand-in for the chat UI kit (com.hyphenate.easeui): a voice message row's holder; when playback ends
// the player is released and the row shows "not playing". Own code.
package com.hyphenate.easeui.feature.chat.viewholders;

import android.media.MediaPlayer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ChatUIKitVoiceViewHolder extends RecyclerView.ViewHolder {
    private boolean playing;

    public ChatUIKitVoiceViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Playback finished. */
    public static void a(ChatUIKitVoiceViewHolder holder, MediaPlayer player) {
        holder.playing = false;
        holder.itemView.setActivated(false);
        if (player != null) player.release();
    }
}
