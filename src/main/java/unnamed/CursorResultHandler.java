/*
 * Runs on the given Looper and, for kind 0, finishes a background cursor task whose MethodCall
 * arrives as message.obj. For what 1, it gets the task's loader and closes, drops or delivers the
 * cursor, depending on whether the task was cancelled, replaced or abandoned. It counts down the
 * task's latch so that waiters are released, and then marks the task's status as 3.
 */
package unnamed;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.concurrent.CountDownLatch;

public final class CursorResultHandler extends Handler {
    public final byte kind;

    public CursorResultHandler(Looper looper, byte kind) {
        super(looper);
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message message) {
        // Any kind other than 0 falls back to the default Handler behaviour.
        switch (this.kind) {
            case 0:
                MethodCall methodCall = (MethodCall) message.obj;
                int what = message.what;
                if (what != 1) {
                    if (what == 2) {
                        AsyncTaskCompat task = methodCall.method;
                    }
                } else {
                    // Delivers the finished task's cursor to its loader
                    AsyncTaskCompat task = methodCall.method;
                    // The task's result, a Cursor or null, is the first argument.
                    Object result = methodCall.args[0];
                    // Cancelled task: the cursor is never delivered. If this task was the loader's
                    // cancelling task, that slot is cleared and the loader's pending task is
                    // started.
                    if (task.cancelled.get()) {
                        CountDownLatch latch = task.latch;
                        try {
                            AsyncJob loader = task.task;
                            Cursor cursor = (Cursor) result;
                            if (cursor != null && !cursor.isClosed()) {
                                cursor.close();
                            }
                            if (loader.cancellingTask == task) {
                                SystemClock.uptimeMillis();
                                loader.cancellingTask = null;
                                loader.executePendingTask();
                            }
                        } finally {
                            // Runs in finally so that threads waiting on the latch are released
                            // even if closing the cursor or starting the pending task throws.
                            latch.countDown();
                        }
                    } else {
                        try {
                            AsyncJob loader = task.task;
                            // The loader has moved on to another task, so this result is stale. It
                            // is closed and handled the same way as a cancelled one.
                            if (loader.task != task) {
                                Cursor cursor = (Cursor) result;
                                if (cursor != null && !cursor.isClosed()) {
                                    cursor.close();
                                }
                                if (loader.cancellingTask == task) {
                                    SystemClock.uptimeMillis();
                                    loader.cancellingTask = null;
                                    loader.executePendingTask();
                                }
                            } else if (loader.abandoned) {
                                Cursor cursor = (Cursor) result;
                                if (cursor != null && !cursor.isClosed()) {
                                    cursor.close();
                                }
                            } else {
                                // pendingChange and task are cleared before deliverResult, so the
                                // loader has no running task when it receives the cursor.
                                loader.pendingChange = false;
                                SystemClock.uptimeMillis();
                                loader.task = null;
                                loader.deliverResult((Cursor) result);
                            }
                        } finally {
                            task.latch.countDown();
                        }
                    }
                    // Reached only when neither branch lets an exception escape.
                    task.status = 3;
                }
                return;
            default:
                super.handleMessage(message);
                return;
        }
    }
}
