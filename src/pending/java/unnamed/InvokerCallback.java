package unnamed;

/**
 * Both interfaces route to the same callback, so either event runs it once.
 */
public final class InvokerCallback implements ActionListener, EventCallback {
    public final Callback callback;

    public InvokerCallback(Callback callback) {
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
