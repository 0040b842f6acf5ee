package unnamed;

import android.os.Binder;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * type 0 runs cache trimming under the request's lock. Any other type runs the AsyncTaskCompat
 * body.
 */
public final class CallableTask implements Callable {
    public final byte type;
    public final Object target;

    public CallableTask(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    @Override
    public final Object call() throws IOException {
        byte b = this.type;
        Object obj = null;
        Object obj2 = this.target;
        switch (b) {
            case 0:
                synchronized (((LottieFileCompositionRequest) obj2)) {
                    if (((LottieFileCompositionRequest) obj2).journalWriter != null) {
                        ((LottieFileCompositionRequest) obj2).trimToSize();
                        // The journal is rebuilt only when required, and redundantOpCount is reset
                        // afterwards so counting starts again from zero.
                        if (((LottieFileCompositionRequest) obj2).journalRebuildRequired()) {
                            ((LottieFileCompositionRequest) obj2).rebuildJournal();
                            ((LottieFileCompositionRequest) obj2).redundantOpCount = 0;
                        }
                    }
                }
                return null;
            default:
                // A CancelledException is rethrown only if started is still false. Otherwise it is
                // swallowed and the result stays null.
                AtomicBoolean atomicBoolean = ((AsyncTaskCompat) obj2).started;
                ((AsyncTaskCompat) obj2).cancelled.set(true);
                try {
                    android.os.Process.setThreadPriority(10);
                    try {
                        obj = ((AsyncTaskCompat) obj2).task.execute();
                    } catch (CancelledException e) {
                        if (!atomicBoolean.get()) {
                            throw e;
                        }
                    }
                    Binder.flushPendingCommands();
                } catch (Throwable th) {
                    try {
                        atomicBoolean.set(true);
                        throw th;
                    } finally {
                        ((AsyncTaskCompat) obj2).postResult(obj);
                    }
                }
                ((AsyncTaskCompat) obj2).postResult(obj);
                return obj;
        }
    }
}
