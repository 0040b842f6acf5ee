/*
 * Holds a mode byte fixed at construction; its two private setup methods, which take the
 * Application, have empty bodies.
 */
package unnamed;

import android.app.Application;

public final class AppInitializer2 {

    public final byte mode;

    public AppInitializer2(byte mode) {
        this.mode = mode;
    }

    private final void initAnalytics(Application application) {
    }

    private final void initNetwork(Application application) {
    }
}
