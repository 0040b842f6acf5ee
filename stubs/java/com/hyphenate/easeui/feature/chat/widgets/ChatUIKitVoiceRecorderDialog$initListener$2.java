// Stand-in for the chat UI kit (com.hyphenate.easeui): the recording sheet's timer steps (named as the
// app's code names them). Own code.
package com.hyphenate.easeui.feature.chat.widgets;

import android.widget.TextView;

import com.hyphenate.easeui.R;

public final class ChatUIKitVoiceRecorderDialog$initListener$2 {
    private ChatUIKitVoiceRecorderDialog$initListener$2() {
    }

    /** One second passed while recording: counts it and waits for the next. */
    public static void a(ChatUIKitVoiceRecorderDialog dialog) {
        if (!dialog.recording) return;
        dialog.seconds++;
        dialog.handler.postDelayed(() -> a(dialog), 1000L);
    }

    /** Shows the elapsed seconds in the sheet's length field (tv_voice_length). */
    public static void b(Object binding, ChatUIKitVoiceRecorderDialog dialog, int seconds) {
        dialog.seconds = seconds;
        if (dialog.getView() != null) {
            TextView length = dialog.getView().findViewById(R.id.tv_voice_length);
            if (length != null) length.setText(seconds + "\"");
        }
    }
}
