package unnamed;

import android.os.Binder;

import androidx.core.os.OperationCanceledException;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * type 0 runs cache trimming under the disk cache's lock. Any other type runs the AsyncTaskCompat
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
                synchronized (((DiskLruCache) obj2)) {
                    if (!((DiskLruCache) obj2).isClosed()) {
                        // flush trims the cache to its size limit and writes the journal out; a
                        // closed cache is left alone.
                        ((DiskLruCache) obj2).flush();
                    }
                }
                return null;
            default:
                // An OperationCanceledException is rethrown only if started is still false. Otherwise it is
                // swallowed and the result stays null.
                AtomicBoolean atomicBoolean = ((AsyncTaskCompat) obj2).started;
                ((AsyncTaskCompat) obj2).cancelled.set(true);
                try {
                    android.os.Process.setThreadPriority(10);
                    try {
                        obj = ((AsyncTaskCompat) obj2).task.execute();
                    } catch (OperationCanceledException e) {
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
