package unnamed;

/**
 * Told when an action happens (InvokerCallback runs its callback then).
 */
public interface ActionListener {
    void onAction();
}
