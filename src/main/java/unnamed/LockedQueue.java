/*
 * Pairs a private lock object with a list and a closed flag; each instance starts with its own new
 * lock, an empty list and closed set to false.
 */
package unnamed;

import java.util.ArrayList;

public final class LockedQueue {
    public boolean closed;
    public final Object lock;
    public final ArrayList queue;

    public LockedQueue(java.util.concurrent.Executor owner, ActivityInitializer dispatchCondition) {
        this.lock = new Object();
        this.queue = new ArrayList();
    }
}
