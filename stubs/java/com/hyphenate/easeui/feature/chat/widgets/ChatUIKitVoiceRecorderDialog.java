// Stand-in for the chat UI kit (com.hyphenate.easeui): the voice recording sheet. The stand-in has no
// voice messages: it shows the elapsed time and closes on stop or cancel. Own code.
package com.hyphenate.easeui.feature.chat.widgets;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

public class ChatUIKitVoiceRecorderDialog extends DialogFragment {
    final Handler handler = new Handler(Looper.getMainLooper());
    boolean recording;
    int seconds;

    public boolean isRecording() {
        return recording;
    }

    public int getSeconds() {
        return seconds;
    }

    /** Record button: starts counting seconds. */
    public static void o(ChatUIKitVoiceRecorderDialog dialog, View view) {
        if (dialog.recording) return;
        dialog.recording = true;
        dialog.seconds = 0;
        dialog.handler.postDelayed(() -> ChatUIKitVoiceRecorderDialog$initListener$2.a(dialog), 1000L);
    }

    /** Stop button: ends the recording and closes. */
    public static void p(ChatUIKitVoiceRecorderDialog dialog, View view) {
        dialog.recording = false;
        dialog.handler.removeCallbacksAndMessages(null);
        dialog.dismissAllowingStateLoss();
    }

    /** Cancel button: drops the recording and closes. */
    public static void s(ChatUIKitVoiceRecorderDialog dialog, View view) {
        p(dialog, view);
    }
}
