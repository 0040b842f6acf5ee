/*
 * Keeps one process-wide list of token listeners and notifies them when the signed-in uid changes.
 * dispatchChanged compares the new uid with the last one it recorded, drops repeats, stores the
 * new uid, and posts a runnable to the main looper that builds a TokenImpl and passes it to every
 * registered listener.
 */
package com.huawei.agconnect.auth.internal.storage;

import android.os.Handler;
import android.os.Looper;

import com.huawei.agconnect.auth.internal.TokenImpl;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerManager {
    private static final ListenerManager instance = new ListenerManager();

    /**
     * The copy-on-write list lets listeners be added or removed while run() is iterating on the
     * main thread without a ConcurrentModificationException.
     */
    private final List<OnTokenListener> listeners = new CopyOnWriteArrayList<>();

    private String currentUid = "DEFAULT";

    private ListenerManager() {
    }

    public static ListenerManager getInstance() {
        return instance;
    }

    public void addListener(OnTokenListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnTokenListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public class OnChangedRunnable implements Runnable {
        final TokenSnapshot.State state;
        final String uid;

        public OnChangedRunnable(TokenSnapshot.State state, String uid) {
            this.state = state;
            this.uid = uid;
        }

        @Override
        public void run() {
            TokenImpl tokenSnapshot = new TokenImpl(state, uid);
            for (OnTokenListener listener : listeners) {
                listener.onChanged(tokenSnapshot);
            }
        }
    }

    public void dispatchChanged(TokenSnapshot.State state, String uid) {
        // The state plays no part in this check: two updates for uid "123" notify only once, even
        // if their states differ, and two null uids in a row are also dropped.
        if ((uid != null && uid.equals(this.currentUid)) || (uid == null && this.currentUid == null)) {
            return;
        }
        this.currentUid = uid;

        // enqueue to main thread.
        new Handler(Looper.getMainLooper()).post(new OnChangedRunnable(state, uid));
    }
}
