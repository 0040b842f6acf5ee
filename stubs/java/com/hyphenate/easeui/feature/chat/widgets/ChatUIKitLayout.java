// Stand-in for the chat UI kit (com.hyphenate.easeui): the body of a chat screen, the message list over
// the input menu. Sending a text creates an IM text message; a send interceptor set by the screen may
// check it first (the app reviews the content) and lets it through or drops it. Messages of this
// conversation that the IM client delivers (own ones come back as local echo) are shown at once and
// marked read. A long press on a message offers "Copy" and "Delete". Own code.
package com.hyphenate.easeui.feature.chat.widgets;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ChatUIKitClient;
import com.hyphenate.easeui.common.extensions.ChatMessageKt;
import com.hyphenate.easeui.feature.chat.enums.ChatUIKitType;
import com.hyphenate.easeui.viewmodel.messages.ChatUIKitViewModel;
import com.hyphenate.easeui.widget.chatrow.ChatUIKitRow;

import java.util.ArrayList;
import java.util.List;

public class ChatUIKitLayout extends LinearLayout implements ChatUIKitViewModel.ChatView {
    /** Gets each message before it is sent; calls proceed.onResult(true) to send it. */
    public interface OnMessageSendInterceptor {
        void onSend(EMMessage message, SendDecision proceed);
    }

    public interface SendDecision {
        void onResult(boolean send);
    }

    /** What the chat screen hears about sending and taps. */
    public interface OnChatLayoutListener {
        void onMessageSent(EMMessage message);

        void onSendError(EMMessage message, int code, String error);

        void onUserAvatarClick(String userId);
    }

    private final ChatUIKitMessageListLayout messageListLayout;
    private final ChatUIKitInputMenu inputMenu;
    private final ChatUIKitViewModel viewModel = new ChatUIKitViewModel();
    private String conversationId;
    private ChatUIKitType chatType = ChatUIKitType.SINGLE_CHAT;
    private OnMessageSendInterceptor sendInterceptor;
    private OnChatLayoutListener chatLayoutListener;
    EMMessage selectedMessage;
    private final EMMessageListener messageListener = messages -> post(() -> ChatUIKitLayout$chatMessageListener$1.a(messages, this));

    public ChatUIKitLayout(Context context) {
        this(context, null);
    }

    public ChatUIKitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        messageListLayout = new ChatUIKitMessageListLayout(context);
        inputMenu = new ChatUIKitInputMenu(context);
        addView(messageListLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(inputMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewModel.attachView(this);
        inputMenu.setChatInputMenuListener(this::sendTextMessage);
        messageListLayout.setOnRowClickListener(new ChatUIKitRow.OnRowClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                return false;
            }

            @Override
            public boolean onBubbleLongClick(View view, EMMessage message) {
                showMessageMenu(message);
                return true;
            }

            @Override
            public void onUserAvatarClick(String userId) {
                if (chatLayoutListener != null) chatLayoutListener.onUserAvatarClick(userId);
            }

            @Override
            public void onResendClick(EMMessage message) {
                ChatUIKitLayout$initListener$1.a(ChatUIKitLayout.this, message);
            }
        });
    }

    /** Opens the conversation with this id and shows its newest messages. */
    public void init(String conversationId, ChatUIKitType chatType) {
        this.conversationId = conversationId;
        if (chatType != null) this.chatType = chatType;
        EMConversation.EMConversationType type = this.chatType == ChatUIKitType.SINGLE_CHAT
                ? EMConversation.EMConversationType.Chat : EMConversation.EMConversationType.GroupChat;
        viewModel.setupWith(conversationId, type);
        messageListLayout.setConversation(viewModel.getConversation());
        viewModel.loadLocalMessages();
    }

    public String getConversationId() {
        return conversationId;
    }

    public ChatUIKitType getChatType() {
        return chatType;
    }

    public ChatUIKitMessageListLayout getChatMessageListLayout() {
        return messageListLayout;
    }

    public ChatUIKitInputMenu getChatInputMenu() {
        return inputMenu;
    }

    public ChatUIKitViewModel getViewModel() {
        return viewModel;
    }

    public void setOnMessageSendInterceptor(OnMessageSendInterceptor interceptor) {
        this.sendInterceptor = interceptor;
    }

    public void setOnChatLayoutListener(OnChatLayoutListener listener) {
        this.chatLayoutListener = listener;
    }

    /** Sends the text to the conversation (after the interceptor agreed, if there is one). */
    public void sendTextMessage(String content) {
        if (conversationId == null || content == null || content.trim().isEmpty()) return;
        EMMessage message = EMMessage.createTextSendMessage(content, conversationId);
        if (chatType != ChatUIKitType.SINGLE_CHAT) message.setChatType(EMMessage.ChatType.GroupChat);
        sendMessage(message);
    }

    public void sendMessage(EMMessage message) {
        if (sendInterceptor == null) {
            viewModel.sendMessage(message);
            return;
        }
        sendInterceptor.onSend(message, send -> post(() -> {
            if (send) viewModel.sendMessage(message);
        }));
    }

    private void showMessageMenu(EMMessage message) {
        selectedMessage = message;
        String[] items = {"Copy", "Delete"};
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setItems(items, (d, which) -> {
                    if (which == 0) {
                        ChatUIKitLayout$setMenuItemClickListener$1.a(this, message);
                    } else {
                        ChatUIKitLayout$setMenuItemClickListener$1.b(this, message);
                    }
                })
                .create();
        dialog.setOnDismissListener(d -> ChatUIKitLayout$initListener$6.a(this, d));
        dialog.show();
    }

    void copyToClipboard(EMMessage message) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("message", ChatMessageKt.getMessageSummary(message)));
        }
    }

    /** Messages delivered by the IM client: the ones of this conversation are shown and read. */
    void onMessagesReceived(List<EMMessage> messages) {
        List<EMMessage> mine = new ArrayList<>();
        for (EMMessage message : messages) {
            if (conversationId != null && conversationId.equals(message.conversationId())) mine.add(message);
        }
        if (mine.isEmpty()) return;
        for (EMMessage message : mine) {
            if (message.direct() == EMMessage.Direct.RECEIVE) viewModel.markMessageRead(message);
        }
        ChatUIKitMessageListLayout.c(messageListLayout, mine);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ChatUIKitClient.addChatMessageListener(messageListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        ChatUIKitClient.removeChatMessageListener(messageListener);
        super.onDetachedFromWindow();
    }

    // ChatUIKitViewModel.ChatView
    @Override
    public void onMessagesLoaded(List<EMMessage> messages) {
        messageListLayout.setMessages(messages);
    }

    @Override
    public void onMessageSent(EMMessage message) {
        ChatUIKitMessageListLayout.c(messageListLayout, message);
        if (chatLayoutListener != null) chatLayoutListener.onMessageSent(message);
    }

    @Override
    public void onSendError(EMMessage message, int code, String error) {
        ChatUIKitMessageListLayout.h(messageListLayout, message);
        Toast.makeText(getContext(), error == null || error.isEmpty() ? "Send failed" : error, Toast.LENGTH_SHORT).show();
        if (chatLayoutListener != null) chatLayoutListener.onSendError(message, code, error);
    }

    @Override
    public void onMessageChanged(EMMessage message) {
        ChatUIKitMessageListLayout.c(messageListLayout, message);
    }

    @Override
    public void onMessageRemoved(EMMessage message) {
        messageListLayout.refreshMessages();
    }
}
