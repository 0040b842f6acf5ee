/*
 * Runnable that calls handle() on its TaggedWrapper when run. All three kind branches, including
 * the default for any other value, make the same call, so kind does not change what happens.
 */
package unnamed;

public final class InvokeRunnable2 implements Runnable {
    public final byte kind;
    public final TaggedWrapper target;

    public InvokeRunnable2(TaggedWrapper target, byte b) {
        this.kind = b;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.handle();
                return;
            case 1:
                this.target.handle();
                return;
            default:
                this.target.handle();
                return;
        }
    }
}
