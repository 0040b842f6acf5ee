/*
 * Wraps one ThreadPoolExecutor whose shape is chosen by the byte type. Type 1 and type 2 each run
 * one thread over an unbounded LinkedBlockingQueue, so tasks run one at a time in submission
 * order. Every other type gets zero core threads, no practical thread cap, 60-second idle timeout
 * and a SynchronousQueue: each task is handed straight to an idle thread or to a newly created
 * one. Threads come from PoolThreadFactory with a per-pool name pattern and counter.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class PoolExecutor implements Executor {
    public final ThreadPoolExecutor executor;
    public final byte poolType;

    public PoolExecutor(byte type) {
        this.poolType = type;
        if (type == 1) {
            String.format("message-pool-%d", 0);
            // Keep-alive 0 has no effect here because the single thread is a core thread.
            this.executor = new ThreadPoolExecutor(1, 1, 0L,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new PoolThreadFactory(Executors.defaultThreadFactory(),
                    "message-pool-%d", new AtomicLong(0), 10));
        } else if (type == 2) {
            String.format("single-pool-%d", 0);
            this.executor = new ThreadPoolExecutor(1, 1, 0L,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue(),
                    new PoolThreadFactory(Executors.defaultThreadFactory(),
                            "single-pool-%d", new AtomicLong(0), null));
        } else {
            String.format("io-pool-%d", 0);
            // With a SynchronousQueue nothing is buffered, so a burst of 100 tasks with no idle
            // threads creates up to 100 threads; idle ones exit after 60 seconds.
            this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                    60L, TimeUnit.SECONDS, new SynchronousQueue(),
                    new PoolThreadFactory(Executors.defaultThreadFactory(),
                            "io-pool-%d", new AtomicLong(0), null));
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        byte type = this.poolType;
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        // Every branch forwards to the same executor, so behavior differs only through how the
        // pool was built.
        switch (type) {
            case 0:
                threadPoolExecutor.execute(runnable);
                return;
            case 1:
                threadPoolExecutor.execute(runnable);
                return;
            default:
                threadPoolExecutor.execute(runnable);
                return;
        }
    }
}
