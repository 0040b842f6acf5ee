// Stand-in for the chat UI kit (com.hyphenate.easeui): view model of message threads; the IM stand-in
// has no threads, so it only holds empty state. Own code.
package com.hyphenate.easeui.viewmodel.thread;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatUIKitThreadViewModel extends ViewModel {
    /** Initialiser of the thread list. */
    public static List<Object> a(ChatUIKitThreadViewModel vm) {
        return new ArrayList<>();
    }

    /** Initialiser of the thread-id to last-message map. */
    public static Map<String, Object> c(ChatUIKitThreadViewModel vm) {
        return new HashMap<>();
    }

    /** Initialiser of the main-thread handler. */
    public static Handler e(ChatUIKitThreadViewModel vm) {
        return new Handler(Looper.getMainLooper());
    }
}
