/*
 * Wraps another Resource with a lock so that recycling can be deferred. Calling recycle
 * while locked only marks the wrapper, and unlock then carries out the pending recycle. A real
 * recycle releases the inner resource, clears it and returns the wrapper to a static pool of 20.
 * Both methods are synchronized and check stateVerifier first. The getters delegate, so they need
 * resource to be non-null.
 */
package unnamed;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

public final class RecyclableResource implements Resource, FactoryPools.Poolable {
    public static final Pools.Pool POOL = FactoryPools.threadSafe(20, (FactoryPools.Factory) new AppCallbacks((byte) 25));
    public boolean locked;
    public boolean recycled;
    public Resource resource;
    public final StateVerifier stateVerifier = StateVerifier.newInstance();

    @Override
    public final synchronized void recycle() {
        this.stateVerifier.throwIfRecycled();
        this.recycled = true;
        // While locked, the inner resource stays alive, and the recycled flag remembers the
        // request.
        if (!this.locked) {
            this.resource.recycle();
            this.resource = null;
            POOL.release(this);
        }
    }

    public final synchronized void unlock() {
        this.stateVerifier.throwIfRecycled();
        if (this.locked) {
            this.locked = false;
            if (this.recycled) {
                // recycle runs again, now with locked false, so it actually releases.
                recycle();
            }
        } else {
            // A second unlock is an error, not a no-op.
            throw new IllegalStateException("Already unlocked");
        }
    }

    @Override
    public final Class getResourceClass() {
        return this.resource.getResourceClass();
    }

    @Override
    public final StateVerifier getVerifier() {
        return this.stateVerifier;
    }

    @Override
    public final Object get() {
        return this.resource.get();
    }

    @Override
    public final int getSize() {
        return this.resource.getSize();
    }
}
