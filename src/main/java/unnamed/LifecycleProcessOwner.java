package unnamed;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class LifecycleProcessOwner implements LifecycleOwner {
    public int resumedCount;
    public int startedCount;
    public Handler handler;
    /**
     * There is one instance per process. paused and stopped both start true.
     */
    public static final LifecycleProcessOwner INSTANCE = new LifecycleProcessOwner();
    public boolean paused = true;
    public boolean stopped = true;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    /**
     * The delayed pause: run after the last activity pauses, it sends ON_PAUSE when no activity is
     * resumed and then ON_STOP when none is started either.
     */
    public final Runnable reportFragment = () -> {
        if (resumedCount == 0) {
            paused = true;
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        if (startedCount == 0 && paused) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            stopped = true;
        }
    };

    /**
     * Every call returns the same registry instance.
     */
    @Override
    public final Lifecycle getLifecycle() {
        return registry;
    }
}
