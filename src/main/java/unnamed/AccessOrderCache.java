package unnamed;

import java.util.LinkedHashMap;

/**
 * Reading an entry with get moves it to the end of iteration.
 */
public final class AccessOrderCache {
    // access order: iteration runs from least to most recently used entry
    public final LinkedHashMap entries = new LinkedHashMap(0, 0.75f, true);
}
