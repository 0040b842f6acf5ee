// Stand-in for the chat UI kit (com.hyphenate.easeui): the "more" panel of the input menu (album,
// camera, ...), a grid of entries. Own code.
package com.hyphenate.easeui.feature.chat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.model.ChatUIKitMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatUIKitExtendMenu extends FrameLayout {
    private final List<ChatUIKitMenuItem> items = c();
    private final Map<Integer, ChatUIKitMenuItem> itemsById = d();
    private final List<Integer> hidden = f();
    private RecyclerView grid;

    public ChatUIKitExtendMenu(Context context) {
        this(context, null);
    }

    public ChatUIKitExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(getGrid());
    }

    public RecyclerView getGrid() {
        if (grid == null) grid = e(getContext(), this);
        return grid;
    }

    public void registerMenuItem(ChatUIKitMenuItem item) {
        items.add(item);
        itemsById.put(item.getMenuId(), item);
    }

    public void setItemVisible(int menuId, boolean visible) {
        if (visible) hidden.remove(Integer.valueOf(menuId));
        else if (!hidden.contains(menuId)) hidden.add(menuId);
    }

    /** Initialiser of the entry list. */
    public static List<ChatUIKitMenuItem> c() {
        return new ArrayList<>();
    }

    /** Initialiser of the entries by id. */
    public static Map<Integer, ChatUIKitMenuItem> d() {
        return new HashMap<>();
    }

    /** Initialiser of the grid. */
    public static RecyclerView e(Context context, ChatUIKitExtendMenu menu) {
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 4));
        return grid;
    }

    /** Initialiser of the hidden entry ids. */
    public static List<Integer> f() {
        return new ArrayList<>();
    }
}
