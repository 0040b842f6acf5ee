// Stand-in for the Easemob IM SDK (com.hyphenate.chat.EMClient): an in-process IM client without a
// server (the chat manager plays its part). Login takes the IM user and token the backend hands out
// and keeps them (also across restarts, in SharedPreferences); the managers keep conversations in
// memory per user, and a login hands the messages the user received meanwhile to the message
// listeners. Results of asynchronous calls are delivered on the main looper.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    static final int ERROR_GENERAL = 1;
    static final int ERROR_INVALID_USER = 101;
    static final int ERROR_ALREADY_LOGGED_IN = 200;
    static final int ERROR_NOT_LOGGED_IN = 201;

    private static final String PREFS = "em_stand_in_session";
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatThreadManager chatThreadManager = new EMChatThreadManager(this);
    private final EMPushManager pushManager = new EMPushManager(this);
    private EMOptions options;
    private SharedPreferences prefs;
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Keeps the options and restores a session saved by an earlier login. */
    public void init(Context context, EMOptions options) {
        this.options = options;
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        currentUser = prefs.getString("user", null);
    }

    public void login(String userName, String password, EMCallBack callback) {
        doLogin(userName, password, callback);
    }

    public void loginWithToken(String userName, String token, EMCallBack callback) {
        doLogin(userName, token, callback);
    }

    private void doLogin(String userName, String secret, EMCallBack callback) {
        final int code;
        final String error;
        if (options == null) {
            code = ERROR_GENERAL;
            error = "sdk not initialized";
        } else if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(secret)) {
            code = ERROR_INVALID_USER;
            error = "invalid user name or token";
        } else if (currentUser != null && !currentUser.equals(userName)) {
            code = ERROR_ALREADY_LOGGED_IN;
            error = "another user is logged in: " + currentUser;
        } else {
            code = 0;
            error = null;
            saveSession(userName, secret);
        }
        if (callback != null) {
            post(() -> {
                if (code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, error);
                }
            });
        }
        if (code == 0) {
            chatManager.deliverUndelivered(userName);
        }
    }

    /** Ends the session; returns 0. */
    public int logout(boolean unbindToken) {
        b(this);
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    public boolean isLoggedIn() {
        return currentUser != null;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatThreadManager chatThreadManager() {
        return chatThreadManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    /** No Google services here. */
    public boolean isFCMAvailable() {
        return false;
    }

    public void sendHonorPushTokenToServer(String token) {
        pushManager.saveToken("HONOR", token);
    }

    public void sendHMSPushTokenToServer(String token) {
        pushManager.saveToken("HMS", token);
    }

    /** Task body: replaces the token of the logged-in user, then reports to the callback. */
    public static void a(EMClient client, String newToken, EMCallBack callback) {
        if (client.currentUser == null) {
            callback.onError(ERROR_NOT_LOGGED_IN, "not logged in");
        } else if (TextUtils.isEmpty(newToken)) {
            callback.onError(ERROR_INVALID_USER, "empty token");
        } else {
            client.saveSession(client.currentUser, newToken);
            callback.onSuccess();
        }
    }

    /** Task body of logout: forgets the session (conversations of the user stay in memory). */
    public static void b(EMClient client) {
        client.currentUser = null;
        if (client.prefs != null) {
            client.prefs.edit().clear().apply();
        }
    }

    private void saveSession(String user, String secret) {
        currentUser = user;
        if (prefs != null) {
            prefs.edit().putString("user", user).putString("token", secret).apply();
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
