// Minimal class for a shrunk AppsFlyer SDK internal (com.appsflyer.internal.AFe1zSDK) that no
// published version has with these members; the served af-android-sdk 6.13.0 has no public API for
// it. DispatchRunnable kind 11 passes it to an AFe1sSDK listener together with its AFe1uSDK.
package unnamed;

public final class AFe1zSDK {
}
