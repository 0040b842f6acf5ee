package unnamed

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.renvenia.ease_push.PushExtraData
import com.renvenia.tac.MainActivity
import com.renvenia.tac.ui.login.RegisterActivity
import com.renvenia.tac.ui.message.activity.MessageAttentionActivity
import com.renvenia.tac.ui.message.activity.NotificationsActivity

/**
 * What MainActivity is opened with: a tapped push (its "extras" JSON, a PushExtraData), a link in
 * the intent data (from a share or the browser) and a link kept while the user logged in
 * ("pending_deep_link").
 */
object IntentHandler {

    /**
     * The intent extra holding the push's extras as JSON ({"type": 201, "post_id": 7}).
     */
    const val EXTRA_PUSH = "extras"

    /**
     * Opens the page of a tapped push, else follows the intent's data link (a guest is sent to
     * login and the link kept for later). onMeFragmentNeeded runs for pushes and links that show
     * the user's own home tab.
     */
    @JvmStatic
    fun handlePushIntent(activity: MainActivity, intent: Intent?, onMeFragmentNeeded: () -> Unit) {
        if (intent == null) return
        val push = parsePush(intent.getStringExtra(EXTRA_PUSH))
        if (push != null) {
            // Handled once: a later onNewIntent or recreation does not open the page again.
            intent.removeExtra(EXTRA_PUSH)
            routePush(activity, push, onMeFragmentNeeded)
            return
        }
        DeepLinkUtils.handleIntentDeepLink(activity, intent, onMeFragmentNeeded)
    }

    /**
     * Follows the link that waited for the login, shortly after the main screen is up.
     */
    @JvmStatic
    fun handleRouteIntent(activity: MainActivity, intent: Intent?, onMeFragmentNeeded: () -> Unit) {
        if (intent == null) return
        DeepLinkUtils.handlePendingDeepLink(activity, intent, onMeFragmentNeeded)
    }

    /**
     * The push extras as JSON, or null when absent or unreadable.
     */
    @JvmStatic
    fun parsePush(json: String?): PushExtraData? {
        if (json.isNullOrBlank()) return null
        return try {
            Gson().fromJson(json, PushExtraData::class.java)
        } catch (e: Exception) {
            Logger3.warn("IntentHandler", "push extras not readable: ${e.message}")
            null
        }
    }

    /**
     * Opens the page of a push by its type: 101 and 104 the notifications, 102 and 103 the first
     * student relation in the register flow (after the home tab is shown), 201 to 206 the post
     * (post_id), 301 the new followers. Guests are not routed.
     */
    @JvmStatic
    fun routePush(context: Context, data: PushExtraData, onMeFragmentNeeded: () -> Unit) {
        Logger3.info("IntentHandler", "push type ${data.type}")
        if (!TacAccountManager.isLoggedIn()) return
        when (data.type) {
            101, 104 -> context.startActivity(Intent(context, NotificationsActivity::class.java))
            102, 103 -> {
                onMeFragmentNeeded()
                val relation = TacAccountManager.currentAccount?.user?.student_relations?.getOrNull(0) ?: return
                val intent = Intent(context, RegisterActivity::class.java)
                intent.putExtra("relation", relation)
                context.startActivity(intent)
            }
            201, 202, 203, 204, 205, 206 -> {
                // A post_id of zero or less opens nothing.
                if (data.post_id > 0) {
                    AppCommonUtils.openPostDetailById(data.post_id, context)
                }
            }
            301 -> context.startActivity(Intent(context, MessageAttentionActivity::class.java))
            else -> Logger3.info("IntentHandler", "unknown push type: ${data.type}")
        }
    }
}
