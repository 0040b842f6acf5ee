package unnamed;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;

/**
 * kind depends on the constructor: 0 for a runnable, 1 for a runnable with a name, 2 for the
 * cleaner tag.
 */
public final class PriorityThread extends Thread {
    public final byte kind;

    public PriorityThread(Runnable runnable) {
        super(runnable);
        this.kind = 0;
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
                // In kind 2 no runnable is run; only this call happens.
                DebugProbesImpl.a();
                return;
        }
    }

    public PriorityThread(Runnable runnable, String name) {
        super(runnable, name);
        this.kind = 1;
    }

    public PriorityThread(DebugCleanerTag cleanerTag) {
        super();
        this.kind = 2;
    }
}
