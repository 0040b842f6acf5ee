package unnamed;

/**
 * Told when the event happens (InvokerCallback runs its callback then).
 */
public interface EventCallback {
    void onEvent();
}
