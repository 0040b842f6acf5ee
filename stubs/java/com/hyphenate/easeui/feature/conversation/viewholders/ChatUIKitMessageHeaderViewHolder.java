// Stand-in for the chat UI kit (com.hyphenate.easeui): the app's message header row on top of the
// conversation list (layout item_message_header): likes, followers, comments and system notifications,
// each with an unread mark. A tap reports the entry as jump type 1 likes, 2 followers, 3 comments,
// 4 notifications. Own code.
package com.hyphenate.easeui.feature.conversation.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.base.ChatUIKitBaseRecyclerViewAdapter;
import com.hyphenate.easeui.feature.conversation.MessageUnreadDataIm;
import com.hyphenate.easeui.feature.conversation.adapter.ChatUIKitConversationListAdapter;
import com.hyphenate.easeui.model.ChatUIKitConversation;

public class ChatUIKitMessageHeaderViewHolder extends ChatUIKitBaseRecyclerViewAdapter.ViewHolder<ChatUIKitConversation> {
    private final ChatUIKitConversationListAdapter adapter;

    public ChatUIKitMessageHeaderViewHolder(ViewGroup parent, ChatUIKitConversationListAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_header, parent, false));
        this.adapter = adapter;
        itemView.findViewById(R.id.llAttention).setOnClickListener(v -> a(this, v));
        itemView.findViewById(R.id.rl_last).setOnClickListener(v -> b(this, v));
        itemView.findViewById(R.id.llComment).setOnClickListener(v -> c(this, v));
        itemView.findViewById(R.id.llLike).setOnClickListener(v -> d(this, v));
    }

    @Override
    public void setData(ChatUIKitConversation item, int position) {
        bindUnread(adapter.getUnreadData());
    }

    /** Shows the unread marks and the newest notification. */
    public void bindUnread(MessageUnreadDataIm data) {
        if (data == null) data = new MessageUnreadDataIm();
        itemView.findViewById(R.id.dotStart).setVisibility(data.getLikeCount() > 0 ? View.VISIBLE : View.GONE);
        itemView.findViewById(R.id.dotAttention).setVisibility(data.getAttentionCount() > 0 ? View.VISIBLE : View.GONE);
        itemView.findViewById(R.id.dotComment).setVisibility(data.getCommentCount() > 0 ? View.VISIBLE : View.GONE);
        TextView unread = itemView.findViewById(R.id.tv_unread_count);
        int count = data.getNotificationCount();
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (data.getLastContent() != null) {
            ((TextView) itemView.findViewById(R.id.tv_content)).setText(data.getLastContent());
        }
        if (data.getLastTime() != null) {
            ((TextView) itemView.findViewById(R.id.tv_date)).setText(data.getLastTime());
        }
    }

    private void jump(int type) {
        ChatUIKitConversationListAdapter.OnJumpImClickListener listener = adapter.getOnJumpImClickListener();
        if (listener != null) listener.onJumpImClick(type);
    }

    /** Followers entry. */
    public static void a(ChatUIKitMessageHeaderViewHolder holder, View view) {
        holder.jump(ChatUIKitConversationListAdapter.JUMP_ATTENTION);
    }

    /** System notifications entry. */
    public static void b(ChatUIKitMessageHeaderViewHolder holder, View view) {
        holder.jump(ChatUIKitConversationListAdapter.JUMP_NOTIFICATION);
    }

    /** Comments and mentions entry. */
    public static void c(ChatUIKitMessageHeaderViewHolder holder, View view) {
        holder.jump(ChatUIKitConversationListAdapter.JUMP_COMMENT);
    }

    /** Likes and stars entry. */
    public static void d(ChatUIKitMessageHeaderViewHolder holder, View view) {
        holder.jump(ChatUIKitConversationListAdapter.JUMP_LIKE);
    }
}
