/*
 * Handles the launcher's privacy choice: type 0 completes the consent step synchronously, starts
 * analytics, then loads the screen in the activity's scope, while any other type closes the
 * activity.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.LauncherActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * 隐私协议操作
 * type 为 0 时记录用户同意并继续启动流程，其余情况关闭页面
 */
class PrivacyPolicyAction(
    private val activity: LauncherActivity,
    private val type: Byte
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (type.toInt()) {
            0 -> {
                // runBlocking holds the calling thread until this block completes, so analytics
                // never starts before it.
                runBlocking(
                    block = SuspendBlock(25.toByte(), null, "privacy_policy_agreed", true)
                            as suspend CoroutineScope.() -> Unit
                )
               AnalyticsTracker.init(activity.application)
                AnalyticsTracker.onActivityLaunched(activity)
                // lifecycleScope cancels this load if the activity is destroyed.
                activity.lifecycleScope.launch(
                    block = ScreenLoadSuspendLambda(activity, null, 22.toByte())
                            as suspend CoroutineScope.() -> Unit
                )
            }
            else -> {
                activity.finish()
            }
        }
    }
 }
