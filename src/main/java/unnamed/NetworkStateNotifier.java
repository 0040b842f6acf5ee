package unnamed;

/**
 * Runs on the main thread for one network change: records the new state in the monitor and tells
 * its listener only when the state differs from the last one.
 */
public final class NetworkStateNotifier implements Runnable {
    public final NetworkStateCallback callback;
    public final boolean connected;

    public NetworkStateNotifier(NetworkStateCallback callback, boolean connected) {
        this.callback = callback;
        this.connected = connected;
    }

    @Override
    public void run() {
        AppUtils3.checkMainThread();
        OverlayHolder monitor = callback.callback;
        boolean wasConnected = monitor.release;
        monitor.release = connected;
        if (wasConnected != connected) {
            ((ListenerDispatcher) monitor.payload).onConnectivityChanged(connected);
        }
    }
}
