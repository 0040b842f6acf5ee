// Stand-in for the chat UI kit (com.hyphenate.easeui): a row of items taken from an adapter (used for
// the reactions under a message); clicks on items go to the adapter's listener. Own code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ChatUIKitFlowLayout extends LinearLayout {
    public abstract static class ChatUIKitFlowAdapter {
        public interface OnItemClickListener {
            void onItemClick(int position, View view);
        }

        private OnItemClickListener listener;

        public abstract int getCount();

        public abstract View getView(ChatUIKitFlowLayout parent, int position);

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        /** Item click. */
        public static void a(ChatUIKitFlowAdapter adapter, int position, View view) {
            if (adapter.listener != null) adapter.listener.onItemClick(position, view);
        }
    }

    public ChatUIKitFlowLayout(Context context) {
        this(context, null);
    }

    public ChatUIKitFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(ChatUIKitFlowAdapter adapter) {
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View child = adapter.getView(this, i);
            child.setOnClickListener(v -> ChatUIKitFlowAdapter.a(adapter, position, v));
            addView(child);
        }
    }
}
