/*
 * Wraps an AsyncJob so it can be run on a shared thread pool and hand its result back to the main
 * thread through one lazily created handler. The constructor builds the worker callable and the
 * future around it, plus the started and cancelled flags and a one-count latch. Results leave
 * through postResult as a message that pairs this task with the value.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class AsyncTaskCompat implements Runnable {
    /**
     * Volatile so that a replacement executor set on one thread is seen by the others; it starts
     * as defaultExecutor.
     */
    public static volatile ThreadPoolExecutor executor;
    public final AtomicBoolean cancelled;
    public final TaskFuture future;
    public final CountDownLatch latch;
    public final AsyncJob task;
    public volatile int status;
    public final AtomicBoolean started;
    public final CallableTask worker;
    public static final ThreadPoolExecutor defaultExecutor;
    public static CursorResultHandler mainHandler;

    static {
        // Threads are named "ModernAsyncTask #1", "ModernAsyncTask #2" ...
        PoolThreadFactory threadFactory = new PoolThreadFactory(Executors.defaultThreadFactory(), "ModernAsyncTask #%d", new AtomicLong(1), null);
        // Keeps 5 core threads and allows up to 128, ends idle extra threads after 1 second, and
        // queues at most 10 jobs; once 128 threads are busy and the queue is full, the default
        // policy rejects further submissions.
        defaultExecutor = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10), threadFactory);
        executor = defaultExecutor;
    }

    public AsyncTaskCompat(AsyncJob task) {
        this.task = task;
        this.status = 1;
        this.started = new AtomicBoolean();
        this.cancelled = new AtomicBoolean();
        this.worker = new CallableTask(this, (byte) 1);
        this.future = new TaskFuture(this, this.worker);
        // The latch starts at one, so a single countDown releases every waiter.
        this.latch = new CountDownLatch(1);
    }

    public final void postResult(Object result) {
        CursorResultHandler handler;
        // The main-thread handler is created lazily and shared by all tasks
        synchronized (AsyncTaskCompat.class) {
            if (mainHandler == null) {
                mainHandler = new CursorResultHandler(Looper.getMainLooper(), (byte) 0);
            }
            handler = mainHandler;
        }
        // The message code is 1, and its payload pairs this task with the result, so the handler
        // can route the result back to this task.
        handler.obtainMessage(1, new MethodCall(this, result)).sendToTarget();
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Runs the job directly on the calling thread, without going through the executor or the
        // future.
        this.task.execute();
    }
}
