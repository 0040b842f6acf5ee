package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.interfaces.IActivityNavigator
import com.hyphenate.easeui.model.CountData
import com.hyphenate.easeui.model.ImReplyData
import com.hyphenate.easeui.model.InstitutionConsultBean
import com.renvenia.tac.ui.pay.PayActivity
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The app's side of the chat kit (set on NavigatorProvider by MainActivity): content review,
 * block checks, IM reply state, institution consults, pay prompts and user pages. The network
 * calls go through the repositories of the networking layer held here.
 */
class ChatNavigator : IActivityNavigator {

    /**
     * Runs after new messages from other users have arrived (MainActivity refreshes its home tab).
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
     * Client provider for the IM reply state calls.
     */
    @JvmField
    var repository: Any? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onMessageReceived(messages: MutableList<EMMessage>) {
        Logger3.i("ImNavigator", "onMessageReceived: ${messages.size}")
        callback?.invoke()
    }

    override fun onContentReview(message: EMMessage, onReviewResult: (Boolean) -> Unit) {
        scope.launch { MultiTaskSuspendLambda(this@ChatNavigator, message, onReviewResult, 11.toByte()).invoke(this) }
    }

    override fun updateImReplySendCount(firstReplyCount: Int, firstSendCount: Int) {
        val payStatus = TacAccountManager.currentAccount?.payStatus ?: return
        payStatus.first_reply_count = firstReplyCount
        payStatus.first_send_count = firstSendCount
    }

    override fun checkBlackout(userId: String?, onCheckResult: (String) -> Unit) {
        scope.launch { MultiTaskSuspendLambda(this@ChatNavigator, userId, onCheckResult, 10.toByte()).invoke(this) }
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
            MultiTaskSuspendLambda(this@ChatNavigator, event.user_id, key, 12.toByte()).invoke(this)
        }
    }
}
