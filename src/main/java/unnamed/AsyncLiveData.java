/*
 * Lets any thread hand a value to a DataHolder: under dataLock the value overwrites pendingData,
 * and if the slot was NOT_SET, postTask is posted to the main thread through a lazily created
 * async Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class AsyncLiveData extends DataHolder {
    public final void setValueAsync(Object obj) {
        boolean wasUnset;
        synchronized (dataLock) {
            wasUnset = this.pendingData == DataHolder.NOT_SET;
            this.pendingData = obj;
        }
        // Only the first pending value schedules a post to the main thread.
        if (wasUnset) {
            TaskExecutorHolder instance = TaskExecutorHolder.getInstance();
            UpdateRunnable task = this.postTask;
            MainThreadExecutor holder = instance.delegate;
            // Checked again under the lock so that two threads racing here create only one
            // Handler.
            if (holder.mainHandler == null) {
                Object lock = holder.lock;
                synchronized (lock) {
                    if (holder.mainHandler == null) {
                        holder.mainHandler = Handler.createAsync(Looper.getMainLooper());
                    }
                }
            }
            holder.mainHandler.post(task);
        }
    }
}
