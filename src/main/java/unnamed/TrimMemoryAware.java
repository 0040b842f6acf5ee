package unnamed;

import androidx.core.util.Consumer;

/**
 * Registers and unregisters listeners for trim-memory events.
 */
public interface TrimMemoryAware {
    void addOnTrimMemoryListener(Consumer listener);

    void removeOnTrimMemoryListener(Consumer listener);
}
