// Minimal class for a shrunk AppsFlyer SDK internal (com.appsflyer.internal.AFi1aSDK) that no
// published version has with these members; the served af-android-sdk 6.13.0 has no public API for
// it. DispatchRunnable kind 13 passes it to AFj1qSDK.d.
package unnamed;

public interface AFi1aSDK {
}
