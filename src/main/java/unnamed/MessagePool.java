/*
 * Hands out wrapper objects holding one value, taking an entry from a shared deque when one is
 * available. Equality and hashing follow the wrapped value.
 */
package unnamed;

import java.util.ArrayDeque;

public final class MessagePool {
    public static final ArrayDeque POOL = new ArrayDeque<>(0);
    public Object value;

    public static MessagePool obtain(final Object value) {
        final ArrayDeque pool = POOL;
        MessagePool entry;
        // The deque is shared between threads, so polling is done under its lock. Creating and
        // filling a new entry needs no lock.
        synchronized(pool) {
            entry = (MessagePool)pool.poll();
        }
        if(entry == null) {
            entry = new MessagePool();
        }
        entry.value = value;
        return entry;
    }

    public boolean equals(final Object o) {
        if(o instanceof MessagePool) {
            MessagePool other = (MessagePool)o;
            // value must be non-null here and in hashCode, or both throw NullPointerException.
            if(this.value.equals(other.value)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        return this.value.hashCode();
    }
}
