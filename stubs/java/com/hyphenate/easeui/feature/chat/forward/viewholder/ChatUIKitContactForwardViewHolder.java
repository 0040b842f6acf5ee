// Stand-in for the chat UI kit (com.hyphenate.easeui): a contact row of the forward sheet with its
// "Forward" button. Own code.
package com.hyphenate.easeui.feature.chat.forward.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ChatUIKitContactForwardViewHolder extends RecyclerView.ViewHolder {
    public final TextView actionView;
    private boolean sent;

    public ChatUIKitContactForwardViewHolder(@NonNull View itemView, TextView actionView) {
        super(itemView);
        this.actionView = actionView;
    }

    public boolean isSent() {
        return sent;
    }

    public void markSent() {
        sent = true;
        if (actionView != null) {
            actionView.setText("Sent");
            actionView.setEnabled(false);
        }
    }
}
