// Minimal class for a shrunk AppsFlyer SDK internal (com.appsflyer.internal.AFe1uSDK) that no
// published version has with these members; the served af-android-sdk 6.13.0 has no public API for
// it. DispatchRunnable kind 11 runs n on a worker thread.
package unnamed;

public class AFe1uSDK {

    /**
     * Hands request and its source to listener.
     */
    public static void n(AFe1sSDK listener, AFe1zSDK request, AFe1uSDK source) {
        listener.a(request, source);
    }
}
