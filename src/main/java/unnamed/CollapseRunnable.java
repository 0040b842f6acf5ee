package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Runs a collapse action posted to a view. The kind only tells the posting places apart: 0 no
 * scroll view, 1 no scroll needed, 2 after the scroll.
 */
public final class CollapseRunnable implements Runnable {
    public final Function0 action;
    public final byte kind;

    public CollapseRunnable(Function0 action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void run() {
        action.invoke();
    }
}
