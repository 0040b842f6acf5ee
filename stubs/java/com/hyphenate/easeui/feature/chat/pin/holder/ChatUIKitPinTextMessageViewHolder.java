// Stand-in for the chat UI kit (com.hyphenate.easeui): a row of the pinned-messages list; a tap reports
// its position. Own code.
package com.hyphenate.easeui.feature.chat.pin.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ChatUIKitPinTextMessageViewHolder extends RecyclerView.ViewHolder {
    public interface OnPinClickListener {
        void onPinClick(int position);
    }

    private OnPinClickListener listener;

    public ChatUIKitPinTextMessageViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setOnPinClickListener(OnPinClickListener listener) {
        this.listener = listener;
    }

    /** Row click (the row's binding is not needed to report it). */
    public static void a(ChatUIKitPinTextMessageViewHolder holder, int position, Object binding, View view) {
        if (holder.listener != null) holder.listener.onPinClick(position);
    }
}
