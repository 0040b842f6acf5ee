// Stand-in for the chat UI kit (com.hyphenate.easeui): a friend-request row with its "Add" button.
// Own code.
package com.hyphenate.easeui.feature.invitation.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ChatUIKitNewRequestsViewHolder extends RecyclerView.ViewHolder {
    public interface OnAcceptListener {
        void onAccept(int position);
    }

    private OnAcceptListener listener;

    public ChatUIKitNewRequestsViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setOnAcceptListener(OnAcceptListener listener) {
        this.listener = listener;
    }

    /** "Add" click. */
    public static void a(ChatUIKitNewRequestsViewHolder holder, int position, View view) {
        if (holder.listener != null) holder.listener.onAccept(position);
        view.setEnabled(false);
    }
}
