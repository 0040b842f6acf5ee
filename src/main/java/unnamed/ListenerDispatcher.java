/*
 * Connectivity listener that passes each change on to every listener held in a ListenerRegistry,
 * all receiving the same flag.
 */
package unnamed;

import com.bumptech.glide.manager.ConnectivityMonitor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ListenerDispatcher implements ConnectivityMonitor.ConnectivityListener {

    public final ListenerRegistry listenerHolder;

    public ListenerDispatcher(ListenerRegistry listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public void onConnectivityChanged(boolean selfChange) {
        AppUtils3.checkMainThread();
        // 先在锁内复制一份监听器，再在锁外逐个通知
        ArrayList arrayList;
        synchronized (this.listenerHolder) {
            // Copying the HashSet lets listeners register or unregister during a callback without
            // disturbing this pass. Calls follow hash-set order, not insertion order.
            arrayList = new ArrayList((HashSet) this.listenerHolder.listeners);
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ConnectivityMonitor.ConnectivityListener next = (ConnectivityMonitor.ConnectivityListener) it.next();
            next.onConnectivityChanged(selfChange);
        }
    }
}
