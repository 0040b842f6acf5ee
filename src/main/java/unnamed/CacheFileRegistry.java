package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Absolute paths of the files that a store has open, so no two stores use one file at once.
 * Access them only while holding lock.
 */
public final class CacheFileRegistry {
    public static final Object lock = new Object();
    public static final Set<String> pathsInUse = new LinkedHashSet<>();

    private CacheFileRegistry() {
    }
}
