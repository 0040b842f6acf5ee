// Stand-in for the chat UI kit (com.hyphenate.easeui): the conversation list (layout
// uikit_conversation_list: pull to refresh over a list). It lists the logged-in user's IM conversations,
// newest first, under the app's message header row, and reloads when a message comes in. A long press
// offers "mark as read" and "delete". Own code.
package com.hyphenate.easeui.feature.conversation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ChatUIKitClient;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.feature.conversation.adapter.ChatUIKitConversationListAdapter;
import com.hyphenate.easeui.model.ChatUIKitConversation;
import com.hyphenate.easeui.model.ChatUIKitMenuItem;
import com.hyphenate.easeui.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;

public class ChatUIKitConversationListLayout extends FrameLayout {
    public static final int MENU_MARK_READ = 1;
    public static final int MENU_DELETE = 2;

    /** A tap on a conversation row. */
    public interface OnConversationClickListener {
        void onConversationClick(View view, ChatUIKitConversation conversation);
    }

    private final RefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private ChatUIKitConversationListAdapter listAdapter;
    private OnConversationClickListener clickListener;
    private Runnable onRefreshListener;
    private boolean showHeader = true;
    private final EMMessageListener messageListener = messages -> post(this::loadData);

    public ChatUIKitConversationListLayout(Context context) {
        this(context, null);
    }

    public ChatUIKitConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.uikit_conversation_list, this, true);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(getListAdapter());
        getListAdapter().setOnItemClickListener((view, position) -> a(this, view, position));
        getListAdapter().setOnItemLongClickListener((view, position) -> Boolean.TRUE.equals(c(this, view, position)));
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(layout -> {
                if (onRefreshListener != null) {
                    onRefreshListener.run();
                } else {
                    loadData();
                }
            });
        }
    }

    public ChatUIKitConversationListAdapter getListAdapter() {
        if (listAdapter == null) {
            listAdapter = e(this);
        }
        return listAdapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnConversationClickListener(OnConversationClickListener listener) {
        this.clickListener = listener;
    }

    /** What a pull to refresh runs instead of reloading the list. */
    public void setOnRefreshListener(Runnable listener) {
        this.onRefreshListener = listener;
    }

    /** Whether the app's message header row is shown on top (it is by default). */
    public void showMessageHeader(boolean show) {
        this.showHeader = show;
        loadData();
    }

    /** Reloads the conversations from the IM client. */
    public void loadData() {
        List<ChatUIKitConversation> list = new ArrayList<>();
        for (EMConversation conversation : ChatUIKitClient.getChatManager().getAllConversations().values()) {
            list.add(ChatUIKitConversation.from(conversation));
        }
        Collections.sort(list, d());
        if (showHeader) {
            list.add(0, new ChatUIKitConversation(ChatUIKitConversationListAdapter.HEADER_ID,
                    EMConversation.EMConversationType.Chat, null, 0, 0L));
        }
        getListAdapter().setData(list);
        finishRefresh();
    }

    public void finishRefresh() {
        if (refreshLayout != null) refreshLayout.finishRefresh();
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

    private static boolean isHeader(ChatUIKitConversation conversation) {
        return conversation == null || ChatUIKitConversationListAdapter.HEADER_ID.equals(conversation.getConversationId());
    }

    /** Row click: opens the conversation (the header row handles its own entries). */
    public static Object a(ChatUIKitConversationListLayout layout, View view, int position) {
        ChatUIKitConversation conversation = layout.getListAdapter().getItem(position);
        if (!isHeader(conversation) && layout.clickListener != null) {
            layout.clickListener.onConversationClick(view, conversation);
        }
        return Unit.INSTANCE;
    }

    /** The menu of a conversation row. */
    public static List<ChatUIKitMenuItem> b() {
        List<ChatUIKitMenuItem> items = new ArrayList<>();
        items.add(new ChatUIKitMenuItem("Mark as read", MENU_MARK_READ, 0, 0, true));
        items.add(new ChatUIKitMenuItem("Delete", MENU_DELETE, 1, 0, true));
        return items;
    }

    /** Row long press: shows the row's menu. */
    public static Object c(ChatUIKitConversationListLayout layout, View view, int position) {
        ChatUIKitConversation conversation = layout.getListAdapter().getItem(position);
        if (isHeader(conversation)) return Boolean.FALSE;
        List<ChatUIKitMenuItem> items = b();
        PopupMenu popup = new PopupMenu(layout.getContext(), view);
        for (int i = 0; i < items.size(); i++) {
            popup.getMenu().add(Menu.NONE, items.get(i).getMenuId(), i, items.get(i).getTitle());
        }
        popup.setOnMenuItemClickListener(menuItem -> {
            int index = menuItem.getOrder();
            f(layout, position, conversation, items.get(index), index);
            return true;
        });
        popup.show();
        return Boolean.TRUE;
    }

    /** Newest conversation first. */
    public static Comparator<ChatUIKitConversation> d() {
        return (x, y) -> Long.compare(y.getTimestamp(), x.getTimestamp());
    }

    /** Initialiser of the adapter. */
    public static ChatUIKitConversationListAdapter e(ChatUIKitConversationListLayout layout) {
        return new ChatUIKitConversationListAdapter();
    }

    /** A menu entry chosen for the conversation at position. */
    public static Object f(ChatUIKitConversationListLayout layout, int position, ChatUIKitConversation conversation,
                           ChatUIKitMenuItem item, Integer index) {
        String id = conversation.getConversationId();
        if (item.getMenuId() == MENU_MARK_READ) {
            EMConversation em = ChatUIKitClient.getChatManager().getConversation(id);
            if (em != null) em.markAllMessagesAsRead();
        } else if (item.getMenuId() == MENU_DELETE) {
            ChatUIKitClient.getChatManager().deleteConversation(id, true);
        }
        layout.loadData();
        return Unit.INSTANCE;
    }
}
