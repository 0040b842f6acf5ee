// Stand-in for the chat UI kit (com.hyphenate.easeui): the entries of the kit's simple bottom sheets.
// Own code.
package com.hyphenate.easeui.common.dialog;

import android.view.View;

import com.hyphenate.easeui.model.ChatUIKitMenuItem;

import java.util.ArrayList;
import java.util.List;

public class SimpleSheetAdapter {
    public interface OnSheetItemClickListener {
        void onItemClick(View view, ChatUIKitMenuItem item, int position);
    }

    private final List<ChatUIKitMenuItem> items = new ArrayList<>();
    private OnSheetItemClickListener listener;

    public List<ChatUIKitMenuItem> getItems() {
        return items;
    }

    public void setOnItemClickListener(OnSheetItemClickListener listener) {
        this.listener = listener;
    }

    /** Entry click. */
    public static void c(SimpleSheetAdapter adapter, int position, ChatUIKitMenuItem item, View view) {
        if (adapter.listener != null) adapter.listener.onItemClick(view, item, position);
    }
}
