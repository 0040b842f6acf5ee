/*
 * Object pool that acquires and releases through SimplePool while holding one private lock. This
 * way concurrent callers never access the pool's storage at the same time.
 */
package unnamed;

import androidx.core.util.Pools;

public final class SynchronizedPool extends Pools.SimplePool {
    public final Object lock = new Object();

    public SynchronizedPool(int i) {
        super(i);
    }

    @Override
    public final boolean release(Object obj) {
        boolean z;
        // A null object throws NullPointerException before the lock is taken.
        obj.getClass();
        synchronized (this.lock) {
            z = super.release(obj);
        }
        return z;
    }

    @Override
    public final Object acquire() {
        Object d;
        synchronized (this.lock) {
            d = super.acquire();
        }
        return d;
    }
}
