package unnamed;

import java.util.ArrayList;

/**
 * The same log target list as LogTags, under the names some call sites use.
 */
public final class LogRegistry {
    public static final ArrayList<AppInitializer2> handlers = LogTags.targets;
    public static final ArrayList<AppInitializer2> entries = LogTags.targets;

    private LogRegistry() {
    }
}
