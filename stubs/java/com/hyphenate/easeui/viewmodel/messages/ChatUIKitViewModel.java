// Stand-in for the chat UI kit (com.hyphenate.easeui): the chat screen's message operations on the IM
// stand-in (load, send, resend, delete, mark read), reporting back to the screen on the main thread.
// Own code.
package com.hyphenate.easeui.viewmodel.messages;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ChatUIKitClient;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ChatUIKitViewModel extends ViewModel {
    public static final int PAGE_SIZE = 20;

    /** What the chat screen is told. */
    public interface ChatView {
        void onMessagesLoaded(List<EMMessage> messages);

        void onMessageSent(EMMessage message);

        void onSendError(EMMessage message, int code, String error);

        void onMessageChanged(EMMessage message);

        void onMessageRemoved(EMMessage message);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String conversationId;
    private EMConversation.EMConversationType type = EMConversation.EMConversationType.Chat;
    private ChatView view;

    public void setupWith(String conversationId, EMConversation.EMConversationType type) {
        this.conversationId = conversationId;
        if (type != null) this.type = type;
    }

    public void attachView(ChatView view) {
        this.view = view;
    }

    public String getConversationId() {
        return conversationId;
    }

    /** The conversation, created when missing (null when nobody is logged in). */
    public EMConversation getConversation() {
        return conversationId == null ? null : ChatUIKitClient.getChatManager().getConversation(conversationId, type, true);
    }

    /** Runs the block on the main thread (at once when already there). */
    public void inMainScope(Function0<?> block) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block.invoke();
        } else {
            mainHandler.post(block::invoke);
        }
    }

    /** Loads the newest page of the conversation and marks it read. */
    public void loadLocalMessages() {
        inMainScope(new ChatUIKitViewModel$safeInConvScope$1(this));
    }

    void deliverLoaded(List<EMMessage> messages) {
        if (view != null) view.onMessagesLoaded(messages);
    }

    public void sendMessage(EMMessage message) {
        d(this, message);
    }

    public void resendMessage(EMMessage message) {
        l(this, message);
    }

    public void deleteMessage(EMMessage message) {
        i(this, message);
    }

    public void markMessageRead(EMMessage message) {
        g(this, message);
    }

    /** Saves a message to the conversation without sending it (e.g. a local notice). */
    public static Object c(ChatUIKitViewModel vm, EMMessage message) {
        EMConversation conversation = vm.getConversation();
        if (conversation != null) {
            conversation.insertMessage(message);
            if (vm.view != null) vm.view.onMessageChanged(message);
        }
        return Unit.INSTANCE;
    }

    /** Sends the message; the screen hears of success (m) or failure (f) on the main thread. */
    public static Object d(ChatUIKitViewModel vm, EMMessage message) {
        if (message.getChatType() == null) message.setChatType(EMMessage.ChatType.Chat);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                vm.inMainScope(() -> m(vm, message, 0, ""));
            }

            @Override
            public void onError(int code, String error) {
                vm.inMainScope(() -> f(vm, message, code, error));
            }
        });
        ChatUIKitClient.getChatManager().sendMessage(message);
        if (vm.view != null) vm.view.onMessageChanged(message);
        return Unit.INSTANCE;
    }

    /** Send failure. */
    public static Object f(ChatUIKitViewModel vm, EMMessage message, int code, String error) {
        if (vm.view != null) vm.view.onSendError(message, code, error);
        return Unit.INSTANCE;
    }

    /** Marks the message read. */
    public static Object g(ChatUIKitViewModel vm, EMMessage message) {
        EMConversation conversation = vm.getConversation();
        if (conversation != null) conversation.markMessageAsRead(message.getMsgId());
        return Unit.INSTANCE;
    }

    /** Deletes the message from the conversation. */
    public static Object i(ChatUIKitViewModel vm, EMMessage message) {
        EMConversation conversation = vm.getConversation();
        if (conversation != null) conversation.removeMessage(message.getMsgId());
        if (vm.view != null) vm.view.onMessageRemoved(message);
        return Unit.INSTANCE;
    }

    /** The message's text was changed to text. */
    public static Object j(ChatUIKitViewModel vm, EMMessage message, int index, String text) {
        if (text != null && message.getBody() instanceof EMTextMessageBody) {
            message.setBody(new EMTextMessageBody(text));
        }
        if (vm.view != null) vm.view.onMessageChanged(message);
        return Unit.INSTANCE;
    }

    /** Sends a failed message again. */
    public static Object l(ChatUIKitViewModel vm, EMMessage message) {
        message.setStatus(EMMessage.Status.CREATE);
        return d(vm, message);
    }

    /** Send success. */
    public static Object m(ChatUIKitViewModel vm, EMMessage message, int index, String text) {
        if (vm.view != null) vm.view.onMessageSent(message);
        return Unit.INSTANCE;
    }

    /** Failure of an operation other than sending: the screen shows the message as it is. */
    public static Object n(ChatUIKitViewModel vm, EMMessage message, int code, String error) {
        if (vm.view != null) vm.view.onMessageChanged(message);
        return Unit.INSTANCE;
    }

    /** Recall: without a server the message is only taken out of the conversation. */
    public static Object p(ChatUIKitViewModel vm, EMMessage message) {
        return i(vm, message);
    }

    /** The newest page of the conversation; its messages count as read. */
    public static List<EMMessage> q(ChatUIKitViewModel vm, EMConversation conversation) {
        if (conversation == null) return new ArrayList<>();
        conversation.markAllMessagesAsRead();
        return conversation.loadMoreMsgFromDB(null, PAGE_SIZE);
    }
}
