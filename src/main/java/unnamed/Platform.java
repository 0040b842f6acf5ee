/*
 * Holds one shared Platform instance, fixed once during class initialization. The base class
 * returns the immutable Collections.EMPTY_MAP and the system line separator, and prints info and
 * warning logs the same way to standard output.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public class Platform {
    public static final Platform instance;

    // Picks the Android variant when android.os.Build is on the classpath
    static {
        Platform platform;
        try {
            Class.forName("android.os.Build");
            platform = new AndroidPlatform();
        } catch (ClassNotFoundException e) {
            platform = new Platform();
        }
        instance = platform;
    }

    public Map emptyMap() {
        // Collections.EMPTY_MAP is immutable, so callers cannot put entries into it.
        return Collections.EMPTY_MAP;
    }

    /**
     * Info and warnings take the same path, with no level prefix.
     */
    public void logInfo(String log) {
        System.out.println(log);
    }

    public String lineSeparator() {
        return System.lineSeparator();
    }

    public void logWarn(String log) {
        System.out.println(log);
    }
}
