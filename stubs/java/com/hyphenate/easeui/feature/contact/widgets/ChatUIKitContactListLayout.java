// Stand-in for the chat UI kit (com.hyphenate.easeui): the contact list (a list with a letter index).
// The IM stand-in has no contact list, so it shows the users it is given. Own code.
package com.hyphenate.easeui.feature.contact.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.hyphenate.easeui.model.ChatUIKitUser;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class ChatUIKitContactListLayout extends FrameLayout {
    public interface OnUserListItemClickListener {
        void onItemClick(View view, ChatUIKitUser user);

        boolean onItemLongClick(View view, ChatUIKitUser user);
    }

    private final List<ChatUIKitUser> users = b();
    private OnUserListItemClickListener listener;

    public ChatUIKitContactListLayout(Context context) {
        this(context, null);
    }

    public ChatUIKitContactListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsers(List<ChatUIKitUser> list) {
        users.clear();
        if (list != null) users.addAll(list);
    }

    public List<ChatUIKitUser> getUsers() {
        return users;
    }

    public void setOnUserListItemClickListener(OnUserListItemClickListener listener) {
        this.listener = listener;
    }

    /** Initialiser of the user list. */
    public static List<ChatUIKitUser> b() {
        return new ArrayList<>();
    }

    /** Row long press. */
    public static Object f(ChatUIKitContactListLayout layout, View view, int position) {
        if (layout.listener == null || position < 0 || position >= layout.users.size()) return Boolean.FALSE;
        return layout.listener.onItemLongClick(view, layout.users.get(position));
    }

    /** Row click. */
    public static Object h(ChatUIKitContactListLayout layout, View view, int position) {
        if (layout.listener != null && position >= 0 && position < layout.users.size()) {
            layout.listener.onItemClick(view, layout.users.get(position));
        }
        return Unit.INSTANCE;
    }
}
