package unnamed;

/**
 * A task that an "alarm.util" broadcast runs later (EventReceiver kind 2): keyword names it in the
 * log, delivered and done are set when the alarm fires, then callback runs.
 */
public final class DelayedTask {
    public String keyword;
    public boolean delivered;
    public boolean done;
    public Runnable callback;

    public void markDone() {
        this.done = true;
    }
}
