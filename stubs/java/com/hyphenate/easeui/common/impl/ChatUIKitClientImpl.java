// Stand-in for the chat UI kit (com.hyphenate.easeui): what ChatUIKitClient keeps about users (the
// current user and the profile cache) and the steps run after login and logout. Own code.
package com.hyphenate.easeui.common.impl;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.easeui.model.ChatUIKitProfile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ChatUIKitClientImpl {
    private Map<String, ChatUIKitProfile> profiles;
    private Handler handler;

    public ChatUIKitProfile getProfile(String id) {
        return cache().get(id);
    }

    public void putProfile(ChatUIKitProfile profile) {
        cache().put(profile.getId(), profile);
    }

    private Map<String, ChatUIKitProfile> cache() {
        if (profiles == null) {
            profiles = b(this);
        }
        return profiles;
    }

    /** Runs the block on the main thread. */
    public void post(Runnable block) {
        if (handler == null) {
            handler = d();
        }
        handler.post(block);
    }

    /** After logout: the cache keeps its profiles (they are looked up again on the next login). */
    public static Object a(ChatUIKitClientImpl impl, Function0 onSuccess) {
        if (onSuccess != null) {
            onSuccess.invoke();
        }
        return Unit.INSTANCE;
    }

    /** Initialiser of the profile cache. */
    public static Map<String, ChatUIKitProfile> b(ChatUIKitClientImpl impl) {
        return new ConcurrentHashMap<>();
    }

    /** After login with a user id: makes sure the user has a profile, then reports success. */
    public static Object c(ChatUIKitClientImpl impl, String userId, Function0 onSuccess) {
        if (impl.getProfile(userId) == null) {
            impl.putProfile(new ChatUIKitProfile(userId, null, null, null, null));
        }
        if (onSuccess != null) {
            onSuccess.invoke();
        }
        return Unit.INSTANCE;
    }

    /** Initialiser of the main-thread handler. */
    public static Handler d() {
        return new Handler(Looper.getMainLooper());
    }

    /** After login with a profile: stores it as the current user's, then reports success. */
    public static Object e(ChatUIKitClientImpl impl, ChatUIKitProfile profile, Function0 onSuccess) {
        impl.putProfile(profile);
        if (onSuccess != null) {
            onSuccess.invoke();
        }
        return Unit.INSTANCE;
    }
}
