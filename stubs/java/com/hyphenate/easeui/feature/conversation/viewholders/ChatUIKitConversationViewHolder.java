// Stand-in for the chat UI kit (com.hyphenate.easeui): one conversation row (avatar, name, last message,
// time, unread count), built in code. Own code.
package com.hyphenate.easeui.feature.conversation.viewholders;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.ChatUIKitClient;
import com.hyphenate.easeui.base.ChatUIKitBaseRecyclerViewAdapter;
import com.hyphenate.easeui.common.extensions.ChatMessageKt;
import com.hyphenate.easeui.model.ChatUIKitConversation;
import com.hyphenate.easeui.model.ChatUIKitProfile;
import com.hyphenate.easeui.widget.ChatUIKitImageView;

import kotlin.Unit;

public class ChatUIKitConversationViewHolder extends ChatUIKitBaseRecyclerViewAdapter.ViewHolder<ChatUIKitConversation> {
    public final ChatUIKitImageView avatar;
    public final TextView name;
    public final TextView message;
    public final TextView time;
    public final TextView unread;

    public ChatUIKitConversationViewHolder(ViewGroup parent) {
        super(new LinearLayout(parent.getContext()));
        Context context = parent.getContext();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = (LinearLayout) itemView;
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        avatar = new ChatUIKitImageView(context);
        row.addView(avatar, new LinearLayout.LayoutParams(pad * 4, pad * 4));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        name = new TextView(context);
        message = new TextView(context);
        message.setSingleLine(true);
        texts.addView(name);
        texts.addView(message);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout side = new LinearLayout(context);
        side.setOrientation(LinearLayout.VERTICAL);
        side.setGravity(Gravity.END);
        time = new TextView(context);
        unread = new TextView(context);
        side.addView(time);
        side.addView(unread);
        row.addView(side);
    }

    @Override
    public void setData(ChatUIKitConversation item, int position) {
        if (item == null) return;
        ChatUIKitProfile profile = ChatUIKitClient.getUserProfile(item.getConversationId());
        name.setText(profile != null ? profile.getNotEmptyName() : item.getConversationId());
        message.setText(ChatMessageKt.getMessageSummary(item.getLastMessage()));
        time.setText(ChatMessageKt.getTimestamp(item.getTimestamp()));
        a(this, item, item.getUnreadMsgCount() > 0);
    }

    /** Shows or hides the unread count of the conversation. */
    public static Object a(ChatUIKitConversationViewHolder holder, ChatUIKitConversation conversation, Boolean showUnread) {
        int count = conversation.getUnreadMsgCount();
        holder.unread.setText(count > 99 ? "99+" : String.valueOf(count));
        holder.unread.setVisibility(Boolean.TRUE.equals(showUnread) ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
