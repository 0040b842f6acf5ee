// Stand-in for the chat UI kit (com.hyphenate.easeui): editing the text of a sent message. Own code.
package com.hyphenate.easeui.feature.chat.controllers;

import android.view.View;
import android.widget.EditText;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.common.dialog.ChatUIKitAlertDialog;

public class ChatUIKitMessageEditController {
    public interface OnMessageEditListener {
        void onMessageEdited(EMMessage message, String newText);
    }

    private final OnMessageEditListener listener;

    public ChatUIKitMessageEditController(OnMessageEditListener listener) {
        this.listener = listener;
    }

    /** Confirm of the edit dialog: hands the new text on (unless blank) and closes the dialog. */
    public static void a(ChatUIKitAlertDialog dialog, EditText editText, EMMessage message,
                         ChatUIKitMessageEditController controller, View view) {
        String text = editText.getText() == null ? "" : editText.getText().toString().trim();
        if (!text.isEmpty() && controller.listener != null) {
            controller.listener.onMessageEdited(message, text);
        }
        dialog.dismiss();
    }
}
