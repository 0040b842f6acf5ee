package unnamed;

/**
 * Registers and unregisters listeners for trim-memory events.
 */
public interface TrimMemoryAware {
    void addOnTrimMemoryListener(Consumer listener);

    void removeOnTrimMemoryListener(Consumer listener);
}
