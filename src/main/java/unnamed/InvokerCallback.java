/*
 * Adapts one Kotlin Function0 to both ActionListener and EventCallback, so onEvent and onAction
 * invoke the same callback.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class InvokerCallback implements ActionListener, EventCallback {
    public final Function0 callback;

    public InvokerCallback(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public void onEvent() {
        callback.invoke();
    }

    @Override
    public void onAction() {
        callback.invoke();
    }
}
