package unnamed;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Makes threads with the backing factory, names them from nameFormat and a running count
 * (e.g. "io-pool-%d" gives io-pool-0, io-pool-1 ...), and sets the priority when one is given.
 */
public final class PoolThreadFactory implements ThreadFactory {
    public final ThreadFactory backing;
    public final String nameFormat;
    public final AtomicLong count;
    public final Integer priority;

    public PoolThreadFactory(ThreadFactory backing, String nameFormat, AtomicLong count, Integer priority) {
        this.backing = backing;
        this.nameFormat = nameFormat;
        this.count = count;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = this.backing.newThread(runnable);
        thread.setName(String.format(Locale.ROOT, this.nameFormat, this.count.getAndIncrement()));
        if (this.priority != null) {
            thread.setPriority(this.priority);
        }
        return thread;
    }
}
