package unnamed;

import kotlinx.coroutines.debug.internal.ConcurrentWeakMap;

/**
 * kind depends on the constructor: 0 for a runnable, 1 for a runnable with a name, 2 for the
 * cleaner tag.
 */
public final class PriorityThread extends Thread {
    public final byte kind;
    /** For kind 2: the weak-reference cache whose queue the cleaner drains. */
    public final Object cleanerTag;

    public PriorityThread(Runnable runnable) {
        super(runnable);
        this.kind = 0;
        this.cleanerTag = null;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // setThreadPriority(int) affects the calling thread, so it must run inside run.
                // Positive values are lower than the default 0, and 10 is the background level.
                android.os.Process.setThreadPriority(9);
                super.run();
                return;
            case 1:
                android.os.Process.setThreadPriority(10);
                super.run();
                return;
            default:
                // In kind 2 no runnable is run; only the coroutine debugger's cleaner loop runs,
                // draining the weak-reference queue of the cache until interrupted.
                ((ConcurrentWeakMap) cleanerTag).runWeakRefQueueCleaningLoopUntilInterrupted();
                return;
        }
    }

    public PriorityThread(Runnable runnable, String name) {
        super(runnable, name);
        this.kind = 1;
        this.cleanerTag = null;
    }

    public PriorityThread(Object cleanerTag) {
        super();
        this.kind = 2;
        this.cleanerTag = cleanerTag;
    }
}
