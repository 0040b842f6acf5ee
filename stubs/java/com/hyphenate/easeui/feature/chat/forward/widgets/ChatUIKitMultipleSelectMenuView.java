// Stand-in for the chat UI kit (com.hyphenate.easeui): the bar under the list in multi-select mode with
// "Delete" and "Forward". Own code.
package com.hyphenate.easeui.feature.chat.forward.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChatUIKitMultipleSelectMenuView extends LinearLayout {
    public interface OnMultipleSelectMenuListener {
        void onDelete();

        void onForward();
    }

    private OnMultipleSelectMenuListener listener;
    private TextView[] buttons;

    public ChatUIKitMultipleSelectMenuView(Context context) {
        this(context, null);
    }

    public ChatUIKitMultipleSelectMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TextView[] views = getButtons();
        views[0].setOnClickListener(v -> b(this, v));
        views[1].setOnClickListener(v -> c(this, v));
        for (TextView view : views) addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public TextView[] getButtons() {
        if (buttons == null) buttons = a(this);
        return buttons;
    }

    public void setOnMultipleSelectMenuListener(OnMultipleSelectMenuListener listener) {
        this.listener = listener;
    }

    /** Initialiser of the two buttons. */
    public static TextView[] a(ChatUIKitMultipleSelectMenuView view) {
        TextView delete = new TextView(view.getContext());
        delete.setText("Delete");
        TextView forward = new TextView(view.getContext());
        forward.setText("Forward");
        return new TextView[]{delete, forward};
    }

    /** "Delete" click. */
    public static void b(ChatUIKitMultipleSelectMenuView view, View clicked) {
        if (view.listener != null) view.listener.onDelete();
    }

    /** "Forward" click. */
    public static void c(ChatUIKitMultipleSelectMenuView view, View clicked) {
        if (view.listener != null) view.listener.onForward();
    }
}
