/*
 * Runnable that, when run, calls invoke on the DispatchFunction it was built with, whatever its
 * type byte.
 */
package unnamed;

public final class InvokeRunnable implements Runnable {
    public final byte type;
    public final DispatchFunction action;

    public InvokeRunnable(DispatchFunction dispatchFunction, byte b) {
        this.type = b;
        this.action = dispatchFunction;
    }

    @Override
    public final void run() {
        byte b = this.type;
        DispatchFunction dispatchFunction = this.action;
        switch (b) {
            case 0:
                // Any exception from invoke goes straight to whoever runs this Runnable.
                dispatchFunction.invoke();
                return;
            default:
                dispatchFunction.invoke();
                return;
        }
    }
}
