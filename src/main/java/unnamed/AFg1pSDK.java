// Minimal class for a shrunk AppsFlyer SDK internal (com.appsflyer.internal.AFg1pSDK) that no
// published version has with these members; the served af-android-sdk 6.13.0 has no public API for
// it. DispatchRunnable kind 12 runs a on a worker thread.
package unnamed;

import android.content.Context;

public abstract class AFg1pSDK {

    /** Handles data with context. */
    public abstract void b(AFh1eSDK data, Context context);

    public static void a(AFg1pSDK handler, AFh1eSDK data, Context context) {
        handler.b(data, context);
    }
}
