// Stand-in for the Easemob IM SDK (com.hyphenate.chat.EMPushManager): keeps the push tokens handed
// to it (there is no server to bind them to).
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMPushManager {
    private final EMClient client;
    private final Map<String, String> tokens = new HashMap<>();

    EMPushManager(EMClient client) {
        this.client = client;
    }

    synchronized void saveToken(String notifierName, String token) {
        tokens.put(notifierName, token);
    }

    public synchronized String getToken(String notifierName) {
        return tokens.get(notifierName);
    }

    /** Task body: binds the device token of a push service (notifier name, token) to the user. */
    public static void a(EMPushManager manager, String notifierName, String token, EMCallBack callback) {
        if (!manager.client.isLoggedIn()) {
            callback.onError(EMClient.ERROR_NOT_LOGGED_IN, "not logged in");
        } else if (TextUtils.isEmpty(token)) {
            callback.onError(EMClient.ERROR_GENERAL, "empty token");
        } else {
            manager.saveToken(notifierName, token);
            callback.onSuccess();
        }
    }
}
