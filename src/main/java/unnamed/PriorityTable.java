package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Interned int keys: the static blocks of MessageConfig, DefaultState and FloatKey pass each value
 * they use once, so later lookups of the same value give the one Integer kept for it. The callers
 * discard the results.
 */
public final class PriorityTable {
    private static final ConcurrentHashMap<Integer, Integer> KEYS = new ConcurrentHashMap<>();

    private PriorityTable() {
    }

    public static Integer toKey(int value) {
        Integer key = Integer.valueOf(value);
        Integer kept = KEYS.putIfAbsent(key, key);
        return kept != null ? kept : key;
    }

    public static Integer get(int value) {
        return toKey(value);
    }

    public static Integer register(int value) {
        return toKey(value);
    }
}
