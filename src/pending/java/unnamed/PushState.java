/*
 * Process-wide static slots for an AppSessionManager, a SecondaryStore and an initialized flag.
 */
package unnamed;

public abstract class PushState {
    public static AppSessionManager primary = null;
    public static SecondaryStore secondary = null;
    public static boolean initialized = false;
}
