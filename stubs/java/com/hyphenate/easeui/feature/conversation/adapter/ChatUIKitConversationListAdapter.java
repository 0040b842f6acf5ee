// Stand-in for the chat UI kit (com.hyphenate.easeui): adapter of the conversation list. The row with
// the id HEADER_ID is the app's message header (likes, followers, comments, notifications); the others
// are IM conversations. Own code.
package com.hyphenate.easeui.feature.conversation.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.base.ChatUIKitBaseRecyclerViewAdapter;
import com.hyphenate.easeui.feature.conversation.MessageUnreadDataIm;
import com.hyphenate.easeui.feature.conversation.viewholders.ChatUIKitConversationViewHolder;
import com.hyphenate.easeui.feature.conversation.viewholders.ChatUIKitMessageHeaderViewHolder;
import com.hyphenate.easeui.model.ChatUIKitConversation;

import java.util.List;

public class ChatUIKitConversationListAdapter extends ChatUIKitBaseRecyclerViewAdapter<ChatUIKitConversation> {
    public static final String HEADER_ID = "CHAT_APP_message_header";
    public static final int JUMP_LIKE = 1;
    public static final int JUMP_ATTENTION = 2;
    public static final int JUMP_COMMENT = 3;
    public static final int JUMP_NOTIFICATION = 4;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_CONVERSATION = 0;

    /** A tap on an entry of the message header, with its jump type. */
    public interface OnJumpImClickListener {
        void onJumpImClick(int type);
    }

    private OnJumpImClickListener onJumpImClickListener;
    private MessageUnreadDataIm unreadData;

    public ChatUIKitConversationListAdapter() {
        // notifyItemChanged(headerIndex, data) hands the header's unread data in as the payload; it is
        // kept here too, so a full rebind of the header row shows it as well.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                if (payload instanceof MessageUnreadDataIm) unreadData = (MessageUnreadDataIm) payload;
            }
        });
    }

    public void setOnJumpImClickListener(OnJumpImClickListener listener) {
        this.onJumpImClickListener = listener;
    }

    public OnJumpImClickListener getOnJumpImClickListener() {
        return onJumpImClickListener;
    }

    public MessageUnreadDataIm getUnreadData() {
        return unreadData;
    }

    @Override
    public int getItemViewType(int position) {
        ChatUIKitConversation item = getItem(position);
        return item != null && HEADER_ID.equals(item.getConversationId()) ? TYPE_HEADER : TYPE_CONVERSATION;
    }

    @NonNull
    @Override
    public ViewHolder<ChatUIKitConversation> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? new ChatUIKitMessageHeaderViewHolder(parent, this) : new ChatUIKitConversationViewHolder(parent);
    }

    /** A MessageUnreadDataIm payload refreshes the header's unread marks only. */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ChatUIKitConversation> holder, int position, @NonNull List<Object> payloads) {
        MessageUnreadDataIm data = null;
        for (Object payload : payloads) {
            if (payload instanceof MessageUnreadDataIm) data = (MessageUnreadDataIm) payload;
        }
        if (data != null && holder instanceof ChatUIKitMessageHeaderViewHolder) {
            unreadData = data;
            ((ChatUIKitMessageHeaderViewHolder) holder).bindUnread(data);
        } else {
            onBindViewHolder(holder, position);
        }
    }
}
