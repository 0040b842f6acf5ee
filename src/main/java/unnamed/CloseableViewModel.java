/*
 * Lets a view-model hold resources, either under a string key or in an unkeyed store, all kept in
 * one vv2 holder and always accessed under the lock on impl.a. Once clear$lifecycle_viewmodel sets
 * the holder's d flag, a resource added later is handed straight to vv2.a instead of being stored.
 * The clear hands every stored resource to vv2.a and then calls onCleared for subclasses.
 */
package unnamed;

import java.io.Closeable;
import java.util.Iterator;

public abstract class CloseableViewModel {
    private final vv2 impl = new vv2();

    public void onCleared() {
    }

    public final void addCloseable(String str, AutoCloseable autoCloseable) {
        // getClass() works as a null check here: a null key or resource throws
        // NullPointerException before any state changes.
        str.getClass();
        autoCloseable.getClass();
        vv2 impl = this.impl;
        if (impl != null) {
            AutoCloseable previous = null;
            // After clearing has set d, the new resource is not stored; it goes straight to vv2.a.
            if (impl.d) {
                vv2.a(autoCloseable);
                return;
            }
            synchronized (impl.a) {
                // put returns whatever was stored under the same key, or null. That replaced value
                // is handed to vv2.a after the lock is released.
                previous = (AutoCloseable) impl.b.put(str, autoCloseable);
            }
            vv2.a(previous);
        }
    }

    public void addCloseable(AutoCloseable autoCloseable) {
        autoCloseable.getClass();
        vv2 impl = this.impl;
        if (impl != null) {
            if (impl.d) {
                vv2.a(autoCloseable);
                return;
            }
            synchronized (impl.a) {
                impl.c.add(autoCloseable);
            }
        }
    }

    public void addCloseable(Closeable closeable) {
        closeable.getClass();
        vv2 impl = this.impl;
        if (impl != null) {
            // Closeable extends AutoCloseable, so this cast cannot fail.
            AutoCloseable autoCloseable = (AutoCloseable) closeable;
            if (impl.d) {
                vv2.a(autoCloseable);
                return;
            }
            synchronized (impl.a) {
                impl.c.add(autoCloseable);
            }
        }
    }

    /**
     * d is set before the lock is taken, so a second call skips the hand-off. onCleared still runs
     * on every call.
     */
    public final void clear$lifecycle_viewmodel() {
        vv2 impl = this.impl;
        if (impl != null && !impl.d) {
            impl.d = true;
            synchronized (impl.a) {
                Iterator it = impl.b.values().iterator();
                while (it.hasNext()) {
                    vv2.a((AutoCloseable) it.next());
                }
                Iterator it2 = impl.c.iterator();
                while (it2.hasNext()) {
                    vv2.a((AutoCloseable) it2.next());
                }
                // Only the unkeyed store is emptied here. Keyed entries stay in impl.b, so
                // getCloseable can still return them after clearing.
                impl.c.clear();
            }
        }
        onCleared();
    }

    /**
     * Returns null when nothing is stored under the key. The cast to T is unchecked, so a wrong
     * type only fails where the caller uses the result.
     */
    public final <T extends AutoCloseable> T getCloseable(String str) {
        str.getClass();
        AutoCloseable autoCloseable = null;
        vv2 impl = this.impl;
        if (impl != null) {
            synchronized (impl.a) {
                autoCloseable = (AutoCloseable) impl.b.get(str);
            }
        }
        return (T) autoCloseable;
    }
}
