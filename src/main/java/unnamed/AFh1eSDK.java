// Minimal class for a shrunk AppsFlyer SDK internal (com.appsflyer.internal.AFh1eSDK) that no
// published version has with these members; the served af-android-sdk 6.13.0 has no public API for
// it. DispatchRunnable kind 12 passes it to AFg1pSDK.
package unnamed;

public final class AFh1eSDK {
}
