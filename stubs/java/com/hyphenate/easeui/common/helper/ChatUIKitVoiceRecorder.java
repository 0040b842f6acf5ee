// Stand-in for the chat UI kit (com.hyphenate.easeui): times a voice recording and stops it at the
// limit. The stand-in records no sound. Own code.
package com.hyphenate.easeui.common.helper;

import android.os.Handler;
import android.os.Looper;

public class ChatUIKitVoiceRecorder {
    public static final int MAX_SECONDS = 60;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean recording;
    private int seconds;

    public void start() {
        recording = true;
        seconds = 0;
        handler.postDelayed(() -> a(this), 1000L);
    }

    public int stop() {
        recording = false;
        handler.removeCallbacksAndMessages(null);
        return seconds;
    }

    public boolean isRecording() {
        return recording;
    }

    /** One second passed: counts it, stops at the limit. */
    public static void a(ChatUIKitVoiceRecorder recorder) {
        if (!recorder.recording) return;
        recorder.seconds++;
        if (recorder.seconds >= MAX_SECONDS) {
            recorder.stop();
        } else {
            recorder.handler.postDelayed(() -> a(recorder), 1000L);
        }
    }
}
