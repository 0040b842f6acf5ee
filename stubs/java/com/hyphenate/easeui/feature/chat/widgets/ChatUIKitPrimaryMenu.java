// Stand-in for the chat UI kit (com.hyphenate.easeui): the input line of a chat (layout
// uikit_widget_chat_primary_menu): the text field and the send button; voice, emoji and "more" are
// shown but this stand-in only sends text. Own code.
package com.hyphenate.easeui.feature.chat.widgets;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;

public class ChatUIKitPrimaryMenu extends LinearLayout {
    /** The user sends the typed text, or touches the field. */
    public interface PrimaryMenuListener {
        void onSendBtnClicked(String content);

        void onTyping();
    }

    private PrimaryMenuListener listener;

    public ChatUIKitPrimaryMenu(Context context) {
        this(context, null);
    }

    public ChatUIKitPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.uikit_widget_chat_primary_menu, this, true);
        findViewById(R.id.btn_press_to_speak).setVisibility(GONE);
        findViewById(R.id.btn_set_mode_keyboard).setVisibility(GONE);
        c(this).setOnClickListener(v -> sendText());
        b(this).setOnTouchListener((v, event) -> a(this, v, event));
    }

    public void setPrimaryMenuListener(PrimaryMenuListener listener) {
        this.listener = listener;
    }

    public EditText getEditText() {
        return b(this);
    }

    /** Sends the trimmed text of the field (nothing when it is blank) and clears the field. */
    public void sendText() {
        Editable text = b(this).getText();
        String content = text == null ? "" : text.toString().trim();
        if (content.isEmpty()) return;
        b(this).setText("");
        if (listener != null) listener.onSendBtnClicked(content);
    }

    /** Touch on the text field: tells the listener the user is about to type; the field keeps the touch. */
    public static boolean a(ChatUIKitPrimaryMenu menu, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && menu.listener != null) {
            menu.listener.onTyping();
        }
        return false;
    }

    /** The text field. */
    public static EditText b(ChatUIKitPrimaryMenu menu) {
        return menu.findViewById(R.id.et_sendmessage);
    }

    /** The send button. */
    public static View c(ChatUIKitPrimaryMenu menu) {
        return menu.findViewById(R.id.btn_send);
    }

    /** The emoji button. */
    public static View d(ChatUIKitPrimaryMenu menu) {
        return menu.findViewById(R.id.rl_face);
    }
}
