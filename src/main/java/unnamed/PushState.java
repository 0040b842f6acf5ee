/*
 * Process-wide static slots for an AppSessionManager, a SecondaryStore and an initialized flag.
 */
package unnamed;

public abstract class PushState {
    public static AppSessionManager primary = null;
    public static Object secondary = null;
    public static boolean initialized = false;
    /**
     * The session manager EaseImInitializer makes when IM starts; push code takes its context.
     */
    public static AppSessionManager sessionManager = null;
    /**
     * Whether push goes through FCM; EaseImInitializer sets it before the push listener.
     */
    public static boolean useFcm = false;
    /**
     * The running main screen, when one is registered; a push tap opens its message tab.
     */
    public static MainActivityHolder activityHolder = null;
}
