// Stand-in for the chat UI kit (com.hyphenate.easeui): the message list of a chat (layout
// uikit_chat_message_list: pull down for older messages over the list). Text, image and other rows come
// from the chat rows in widget.chatrow; own messages on the right. Own code.
package com.hyphenate.easeui.feature.chat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.RefreshLayout;
import com.hyphenate.easeui.widget.chatrow.ChatUIKitRow;
import com.hyphenate.easeui.widget.chatrow.ChatUIKitRowImage;
import com.hyphenate.easeui.widget.chatrow.ChatUIKitRowText;
import com.hyphenate.easeui.widget.chatrow.ChatUIKitRowUnknown;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class ChatUIKitMessageListLayout extends FrameLayout {
    /** A tap on a message, or on the list's empty space (position -1). */
    public interface OnMessageListItemClickListener {
        void onItemClick(View view, int position);
    }

    private final RefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final MessagesAdapter adapter = new MessagesAdapter();
    private ChatUIKitRow.OnRowClickListener rowClickListener;
    private OnMessageListItemClickListener itemClickListener;
    private EMConversation conversation;

    public ChatUIKitMessageListLayout(Context context) {
        this(context, null);
    }

    public ChatUIKitMessageListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.uikit_chat_message_list, this, true);
        refreshLayout = findViewById(R.id.messages_refresh);
        recyclerView = findViewById(R.id.message_list);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                d(ChatUIKitMessageListLayout.this, recyclerView, -1);
                return false;
            }
        });
        recyclerView.setOnTouchListener((v, event) -> a(detector, v, event));
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(layout -> loadMoreMessages());
        }
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
    }

    public void setOnRowClickListener(ChatUIKitRow.OnRowClickListener listener) {
        this.rowClickListener = listener;
    }

    public void setOnMessageListItemClickListener(OnMessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public List<EMMessage> getMessages() {
        return new ArrayList<>(adapter.messages);
    }

    /** Shows these messages, oldest first, and scrolls to the newest. */
    public void setMessages(List<EMMessage> messages) {
        adapter.messages.clear();
        if (messages != null) adapter.messages.addAll(messages);
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    /** Re-reads every loaded message from the conversation (new ones included). */
    public void refreshMessages() {
        if (conversation != null) {
            int size = Math.max(adapter.messages.size() + 1, 20);
            adapter.messages.clear();
            adapter.messages.addAll(conversation.loadMoreMsgFromDB(null, size));
        }
        adapter.notifyDataSetChanged();
    }

    /** Pull down: loads the page before the oldest shown message. */
    public void loadMoreMessages() {
        if (conversation != null) {
            String first = adapter.messages.isEmpty() ? null : adapter.messages.get(0).getMsgId();
            List<EMMessage> older = first == null ? new ArrayList<>() : conversation.loadMoreMsgFromDB(first, 20);
            adapter.messages.addAll(0, older);
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }

    public void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            g(this, adapter.getItemCount() - 1);
        }
    }

    /** Touches on the list go to the gesture detector; the list still scrolls. */
    public static boolean a(GestureDetector detector, View view, MotionEvent event) {
        detector.onTouchEvent(event);
        return false;
    }

    /** A message was inserted: shows it and scrolls down. */
    public static void c(ChatUIKitMessageListLayout layout, Object event) {
        layout.refreshMessages();
        layout.scrollToBottom();
    }

    /** Item (or empty space) click. */
    public static Object d(ChatUIKitMessageListLayout layout, View view, Integer position) {
        if (layout.itemClickListener != null) {
            layout.itemClickListener.onItemClick(view, position == null ? -1 : position);
        }
        return Unit.INSTANCE;
    }

    /** Scrolls to the message at position. */
    public static Object g(ChatUIKitMessageListLayout layout, Integer position) {
        if (position != null && position >= 0 && position < layout.adapter.getItemCount()) {
            layout.recyclerView.scrollToPosition(position);
        }
        return Unit.INSTANCE;
    }

    /** A message changed (status, content): redraws the list. */
    public static void h(ChatUIKitMessageListLayout layout, Object event) {
        layout.adapter.notifyDataSetChanged();
    }

    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_OTHER = 2;

    private final class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<EMMessage> messages = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            EMMessage message = messages.get(position);
            int kind = message.getType() == EMMessage.Type.TXT ? TYPE_TEXT
                    : message.getType() == EMMessage.Type.IMAGE ? TYPE_IMAGE : TYPE_OTHER;
            return kind * 2 + (message.direct() == EMMessage.Direct.SEND ? 1 : 0);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            boolean sender = viewType % 2 == 1;
            ChatUIKitRow row;
            switch (viewType / 2) {
                case TYPE_TEXT:
                    row = new ChatUIKitRowText(parent.getContext(), sender);
                    break;
                case TYPE_IMAGE:
                    row = new ChatUIKitRowImage(parent.getContext(), sender);
                    break;
                default:
                    row = new ChatUIKitRowUnknown(parent.getContext(), sender);
                    break;
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChatUIKitRow row = (ChatUIKitRow) holder.itemView;
            row.setOnRowClickListener(rowClickListener);
            row.setUpView(messages.get(position), position, position > 0 ? messages.get(position - 1) : null);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
