package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.coroutineScope
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.interfaces.IActivityNavigator
import com.hyphenate.easeui.model.CountData
import com.hyphenate.easeui.model.ImReplyData
import com.hyphenate.easeui.model.InstitutionConsultBean
import com.renvenia.tac.MainActivity
import com.renvenia.tac.model.repository.ApiClient
import com.renvenia.tac.ui.pay.PayActivity
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The app's side of the chat kit (set on NavigatorProvider by MainActivity): content review,
 * block checks, IM reply state, institution consults, pay prompts and user pages. The network
 * calls go through the API client of the networking layer.
 */
class ChatNavigator : IActivityNavigator {

    /**
     * Set by MainActivity: refreshes its (parent's) home tab by switching to the first tab. An
     * arriving chat message doesn't call it, so a user reading the inbox stays there.
     */
    var callback: (() -> Unit)? = null

    /**
     * Repository for the chat calls (block check, content review).
     */
    @JvmField
    var chatRepository: Any? = null

    /**
     * Repository for the institution calls (consult).
     */
    @JvmField
    var institutionRepository: Any? = null

    /**
     * Client provider for the IM reply state calls (ImStateCoroutine).
     */
    @JvmField
    var repository: Any? = ApiClientProvider(7)

    private val client: ApiClient = RequestHelper()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onMessageReceived(messages: MutableList<EMMessage>) {
        Logger3.i("ImNavigator", "onMessageReceived: ${messages.size}")
        // The inbox tab's badge follows the unread count (the main screen's message collector).
        val main = ActivityStack.aliveActivities().lastOrNull { it is MainActivity } as? MainActivity ?: return
        main.lifecycle.coroutineScope.launch { main.startMainViewModelCollector() }
    }

    /**
     * Sends the message text to the review (/api/v1/common/review_content); a refusal shows the
     * server's message and reports false.
     */
    override fun onContentReview(message: EMMessage, onReviewResult: (Boolean) -> Unit) {
        scope.launch {
            try {
                val content = message.body.toString()
                ApiException.check(client.request("/api/v1/common/review_content", mapOf("content" to content), emptyMap(), true, HttpMethod.POST))
                onReviewResult(true)
            } catch (e: Exception) {
                Logger3.warn("ImNavigator", "onContentReview onFailure: " + e.message)
                ToastHelper.show(0, e.message ?: "")
                onReviewResult(false)
            }
        }
    }

    override fun updateImReplySendCount(firstReplyCount: Int, firstSendCount: Int) {
        val payStatus = TacAccountManager.currentAccount?.payStatus ?: return
        payStatus.first_reply_count = firstReplyCount
        payStatus.first_send_count = firstSendCount
    }

    /**
     * The block state between the signed-in user and userId (block_stat of
     * /api/v1/user/blocked/detail); "" when it can't be read.
     */
    override fun checkBlackout(userId: String?, onCheckResult: (String) -> Unit) {
        scope.launch {
            try {
                val body = ApiException.check(client.request("/api/v1/user/blocked/detail", mapOf("user_id" to (userId ?: "")), emptyMap(), true, HttpMethod.GET))
                val state = JSONObject(body).optJSONObject("data")?.optString("block_stat", "") ?: ""
                // The chat screen takes a non-empty text as "blocked": only the block states give one (as UserCenterActivity reads them).
                val text = when (state) { "blocked" -> com.renvenia.tac.R.string.blackout_have_bean_blocked; "blocking", "mutual" -> com.renvenia.tac.R.string.blackout_have_blocked; else -> 0 }
                onCheckResult(if (text == 0) "" else ToastHelper.appContext.getString(text))
            } catch (e: Exception) {
                Logger3.warn("ImNavigator", "checkBlackout onFailure: " + e.message)
                onCheckResult("")
            }
        }
    }

    /**
     * Opens the interaction plan purchase (pay type 2) from the current screen.
     */
    override fun showInteractPayNeedBuyDialog(isReply: Boolean) {
        val activity = ActivityStack.topActivity() ?: return
        val intent = Intent(activity, PayActivity::class.java)
        intent.putExtra("type", 2)
        activity.startActivity(intent)
    }

    override fun setImState(uid1: String, uid2: String, onSetImResult: (CountData) -> Unit) {
        scope.launch {
            ImStateCoroutine(this@ChatNavigator, uid1, uid2, { result -> if (result is CountData) onSetImResult(result) }, 1)
                .invokeSuspend(null)
        }
    }

    override fun getImState(uid1: String, uid2: String, onGetImResult: (ImReplyData) -> Unit) {
        scope.launch {
            ImStateCoroutine(this@ChatNavigator, uid1, uid2, { result -> if (result is ImReplyData) onGetImResult(result) }, 0)
                .invokeSuspend(null)
        }
    }

    override fun isInstitution(): Boolean = TacAccountManager.isInstitution()

    /**
     * Opens the user centre of the "userId" in data.
     */
    override fun openUserCenterActivity(context: Context?, data: Bundle?) {
        val userId = data?.getString("userId") ?: return
        val target = context ?: ActivityStack.topActivity() ?: return
        val intent = Intent(target, UserCenterActivity::class.java)
        intent.putExtra("userId", userId)
        if (target !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        target.startActivity(intent)
    }

    /**
     * Registers the consult with the institution; the flag "institution_consult_<id>" is stored
     * once the request succeeds.
     */
    override fun onInstitutionConsult(event: InstitutionConsultBean) {
        val key = "institution_consult_" + (event.user_id ?: "")
        scope.launch {
            try {
                val body = ApiException.check(client.request("/api/v1/institution/consult", mapOf("user_id" to event.user_id), emptyMap(), true, HttpMethod.POST))
                Logger3.info("ImNavigator", "onInstitutionConsult onSuccessful: $body")
                putDataStoreValue(key, true)
            } catch (e: Exception) {
                Logger3.warn("ImNavigator", "onInstitutionConsult onFailure: " + e.message)
            }
        }
    }
}
