/*
 * Pairs a callback with the executor it should run on. equals compares only the callback by
 * reference and hashCode uses only the callback, so holders sharing a callback count as equal in a
 * set or map.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public final ExecutorCallback callback;
    public final Executor executor;

    public ExecutorHolder(ExecutorCallback callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ExecutorHolder) {
            return this.callback == ((ExecutorHolder) obj).callback;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }
}
