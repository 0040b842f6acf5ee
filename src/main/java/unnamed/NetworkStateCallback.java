/*
 * Relays network availability to the main thread. onAvailable and onLost each post a
 * NetworkStateNotifier carrying true or false to the main handler, so the notifier runs there
 * rather than on the thread that delivered the callback.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkStateCallback
extends ConnectivityManager.NetworkCallback {
    /**
     * Held only so each posted notifier can reach it through this callback.
     */
    public final OverlayHolder callback;

    public NetworkStateCallback(OverlayHolder callback) {
        this.callback = callback;
    }

    @Override
    public final void onAvailable(Network network) {
        NetworkStateNotifier notifier = new NetworkStateNotifier(this, true);
        AppUtils3.getMainHandler().post(notifier);
    }

    @Override
    public final void onLost(Network network) {
        NetworkStateNotifier notifier = new NetworkStateNotifier(this, false);
        AppUtils3.getMainHandler().post(notifier);
    }
}
