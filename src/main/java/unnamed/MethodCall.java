/*
 * Pairs an AsyncTaskCompat with the argument array supplied for it.
 */
package unnamed;

public final class MethodCall {
    public final AsyncTaskCompat method;
    public final Object[] args;

    public MethodCall(AsyncTaskCompat method, Object... args) {
        this.method = method;
        this.args = args;
    }
}
