// Stand-in for the chat UI kit (com.hyphenate.easeui): turns an IM EMCallBack into success and error
// blocks that run on the main thread. Own code.
package com.hyphenate.easeui.common.impl;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public class ChatCallbackWrapper implements EMCallBack {
    private static Handler mainHandler;
    private final Function0 onSuccess;
    private final Function2 onError;

    public ChatCallbackWrapper(Function0 onSuccess, Function2 onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onSuccess() {
        handler().post(() -> {
            if (onSuccess != null) onSuccess.invoke();
        });
    }

    @Override
    public void onError(int code, String error) {
        handler().post(() -> {
            if (onError != null) onError.invoke(code, error == null ? "" : error);
        });
    }

    private static synchronized Handler handler() {
        if (mainHandler == null) {
            mainHandler = a();
        }
        return mainHandler;
    }

    /** Initialiser of the shared main-thread handler. */
    public static Handler a() {
        return new Handler(Looper.getMainLooper());
    }
}
