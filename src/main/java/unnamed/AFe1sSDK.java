// Minimal class for a shrunk AppsFlyer SDK internal (com.appsflyer.internal.AFe1sSDK) that no
// published version has with these members; the served af-android-sdk 6.13.0 has no public API for
// it. DispatchRunnable kind 11 delivers an AFe1zSDK and the AFe1uSDK that produced it to it.
package unnamed;

public interface AFe1sSDK {
    void a(AFe1zSDK request, AFe1uSDK source);
}
