package unnamed

import android.content.Intent
import com.renvenia.tac.MainActivity

/**
 * The links MainActivity is opened with: a link in the intent data (from a push, a share or the
 * browser) and a link kept while the user logged in ("pending_deep_link").
 */
object IntentHandler {

    /**
     * Follows the intent's data link; a guest is sent to login and the link kept for later.
     * onMeFragmentNeeded runs for links that show the user's own home tab.
     */
    @JvmStatic
    fun handlePushIntent(activity: MainActivity, intent: Intent?, onMeFragmentNeeded: () -> Unit) {
        if (intent == null) return
        AppUtils3.handleIntentDeepLink(activity, intent, onMeFragmentNeeded)
    }

    /**
     * Follows the link that waited for the login, shortly after the main screen is up.
     */
    @JvmStatic
    fun handleRouteIntent(activity: MainActivity, intent: Intent?, onMeFragmentNeeded: () -> Unit) {
        if (intent == null) return
        AppUtils3.handlePendingDeepLink(activity, intent, onMeFragmentNeeded)
    }
}
