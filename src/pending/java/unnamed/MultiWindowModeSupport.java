package unnamed;

/**
 * Registers and removes listeners that are told when multi-window mode changes.
 */
public interface MultiWindowModeSupport {
    void addOnMultiWindowModeChangedListener(ModeChangeConsumer listener);

    void removeOnMultiWindowModeChangedListener(ModeChangeConsumer listener);
}
