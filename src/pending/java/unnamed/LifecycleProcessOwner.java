package unnamed;

import android.os.Handler;

public final class LifecycleProcessOwner implements h11 {
    public int resumedCount;
    public int startedCount;
    public Handler handler;
    /**
     * There is one instance per process. paused and stopped both start true.
     */
    public static final LifecycleProcessOwner INSTANCE = new LifecycleProcessOwner();
    public boolean paused = true;
    public boolean stopped = true;
    public final k11 registry = new k11(this);
    public final TaskRunner reportFragment = new TaskRunner(this, (byte) 6);

    /**
     * Every call returns the same registry instance.
     */
    @Override
    public final w01 getLifecycle() {
        return registry;
    }
}
