/*
 * Creates named Glide worker threads. Any Throwable escaping a task is caught and passed to the
 * configured UncaughtThrowableStrategy. Each task is wrapped twice: first in the catching
 * Runnable, then in a CallableRunnable of kind 3 that also receives this factory. A PriorityThread
 * then runs the result.
 */
package unnamed;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GlideThreadFactory implements ThreadFactory {

	/**
	 * Shared by every thread this factory makes; getAndIncrement numbers them from 0, so prefix
	 * "disk" yields glide-disk-thread-0, then glide-disk-thread-1.
	 */
	public final AtomicInteger threadCount = new AtomicInteger();
	public final String namePrefix;
	public final boolean daemon;
	public final GlideExecutor.UncaughtThrowableStrategy uncaughtThrowableStrategy;

	public GlideThreadFactory(GlideExecutor.UncaughtThrowableStrategy source, String namePrefix, boolean daemon) {
		this.uncaughtThrowableStrategy = source;
		this.namePrefix = namePrefix;
		this.daemon = daemon;
    }

	@Override
	public final Thread newThread(final Runnable r) {
		Runnable guarded = new Runnable() {
			@Override
			public void run() {
				try {
					r.run();
				} catch (Throwable t) {
					uncaughtThrowableStrategy.handle(t);
				}
			}
		};
		CallableRunnable wrapped = new CallableRunnable((byte) 3, this, guarded, false);
		Thread thread = new PriorityThread((Runnable) wrapped);
		thread.setName("glide-" + namePrefix + "-thread-" + threadCount.getAndIncrement());
		return thread;
	}

}
