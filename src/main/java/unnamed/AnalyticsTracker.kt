package unnamed

import android.app.Activity
import android.app.Application
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib

/**
 * Install attribution through AppsFlyer. Nothing is sent before init, which the app calls only
 * after the user has agreed to the privacy policy (AppsFlyerInitializer, PrivacyPolicyAction).
 */
object AnalyticsTracker {

    private const val DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"

    private var application: Application? = null

    /**
     * Starts the SDK once per process.
     */
    @JvmStatic
    fun init(app: Application) {
        if (application != null) return
        try {
            val appsFlyer = AppsFlyerLib.getInstance()
            appsFlyer.init(DEV_KEY, null, app)
            appsFlyer.start(app)
        } catch (e: LinkageError) {
            // The SDK refers to classes of Google's licence check library, which is not on the
            // class path; a device's VM only fails when they are used, a desktop JVM (the
            // Robolectric host) fails here. Attribution then stays off for this process.
            Logger3.w("AnalyticsTracker", "AppsFlyer not started: $e")
            return
        }
        application = app
        Logger3.i("AnalyticsTracker", "AppsFlyer started.")
    }

    /**
     * Reports an app launch from the given screen; ignored before init.
     */
    @JvmStatic
    fun onActivityLaunched(activity: Activity) {
        if (application == null) return
        AppsFlyerLib.getInstance().start(activity)
    }

    /**
     * Reports a completed registration; ignored before init.
     */
    @JvmStatic
    fun trackRegistration() {
        val app = application ?: return
        AppsFlyerLib.getInstance().logEvent(app, AFInAppEventType.COMPLETE_REGISTRATION, emptyMap<String, Any>())
    }
}
