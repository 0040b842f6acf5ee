/*
 * Calls InsetHeightListener.throwIllegalState once released is true; volatile lets another
 * thread's write be seen.
 */
package unnamed;

public final class ReleasableGuard {
    public volatile boolean released;

    public final void ensureNotReleased() {
        if (!this.released) {
            return;
        }
        InsetHeightListener.throwIllegalState("Already released");
    }
}
