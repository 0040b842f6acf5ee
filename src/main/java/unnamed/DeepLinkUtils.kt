/*
 * Routes a link by the start of its path. An institution link only logs and calls
 * onMeFragmentNeeded. A post link opens that post when post_id parses as an Int. A user link opens
 * that user's center when user_id is non-empty. A path matching none of these is ignored.
 * handleIntentDeepLink checks login first and, for a logged-out user, stores the link as a string
 * and opens LoginActivity instead. handlePendingDeepLink reads a link string from an intent extra
 * and dispatches it one second later on the main thread.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.renvenia.tac.MainActivity
import com.renvenia.tac.ui.login.LoginActivity
import kotlinx.coroutines.runBlocking

/**
 * The links MainActivity follows (moved here from AppUtils3): /app/institution, /app/post?post_id=
 * and /app/user?user_id=, from the intent data or kept in "pending_deep_link" while the user logs
 * in.
 */
object DeepLinkUtils {

    /**
     * 深度链接分发处理
     * 根据不同类型的链接执行相应的逻辑
     */
    @JvmStatic
    fun dispatchDeepLink(activity: MainActivity, deepLink: Uri, onMeFragmentNeeded: () -> Unit) {
        LogUtils.i("DeepLinkUtils", "处理深度链接: $deepLink")

        // 根据链接路径调用相应的处理逻辑
        when {
            // The prefix tests run in this order, so a path such as /app/posts also takes the post
            // branch. A null path matches no branch. The institution id is read from user_id and
            // is only logged.
            deepLink.path?.startsWith("/app/institution") == true -> {
                val institutionId = deepLink.getQueryParameter("user_id")
                if (!institutionId.isNullOrEmpty()) {
                    LogUtils.i("DeepLinkUtils", "通过深度链接打开机构首页，ID: $institutionId")
                } else {
                    LogUtils.i("DeepLinkUtils", "通过深度链接打开机构首页")
                }
                onMeFragmentNeeded()
            }

            deepLink.path?.startsWith("/app/post") == true -> {
                val postId = deepLink.getQueryParameter("post_id")
                if (!postId.isNullOrEmpty()) {
                    try {
                        // An id that is non-numeric or outside the Int range, such as "12a",
                        // throws here. It is logged and nothing opens.
                        val id = postId.toInt()
                        AppCommonUtils.openPostDetailById(id, activity)
                    } catch (e: NumberFormatException) {
                        LogUtils.e("DeepLinkUtils", "无效的帖子ID: $postId")
                    }
                }
            }
            deepLink.path?.startsWith("/app/user") == true -> {
                val userId = deepLink.getQueryParameter("user_id")
                if (!userId.isNullOrEmpty()) {
                    // 跳转到用户个人中心
                    AppCommonUtils.openUserCenter(activity, userId)
                }
            }
        }
    }

    @JvmStatic
    fun handleIntentDeepLink(activity: MainActivity, intent: Intent, onMeFragmentNeeded: () -> Unit) {
        val deepLink = intent.data
        if (deepLink != null) {
            LogUtils.i("DeepLinkUtils", "处理深度链接: $deepLink")

            // 检查用户是否已登录
            if (!TacAccountManager.isLoggedIn()) {
                // 用户未登录，跳转到打字页面（LoginActivity）
                LogUtils.i("DeepLinkUtils", "用户未登录，跳转到打字页面")

                // 保存深度链接，等待登录完成后处理
                val link = deepLink.toString()
                // runBlocking holds the calling thread until putValue returns, so the write
                // completes before LoginActivity starts.
                runBlocking { DataStorePreferences.putValue("pending_deep_link", link) }
                LogUtils.i("DeepLinkUtils", "保存待处理的深度链接: $deepLink")

                // 跳转到打字页面
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                // Returning skips dispatch, so the link is not opened in this call.
                return
            }
            // 用户已登录，正常处理深度链接
            dispatchDeepLink(activity, deepLink, onMeFragmentNeeded)
        }
    }

    /**
     * 处理登录后待处理的深度链接
     */
    @JvmStatic
    fun handlePendingDeepLink(activity: MainActivity, intent: Intent, onMeFragmentNeeded: () -> Unit) {
        val pendingDeepLink = intent.getStringExtra("pending_deep_link")

        if (!TextUtils.isEmpty(pendingDeepLink)) {
            LogUtils.i("DeepLinkUtils", "处理登录后待处理的深度链接: $pendingDeepLink")
            try {
                // The !! holds because TextUtils.isEmpty returned false, which rules out null. A
                // parse failure is caught and logged below.
                val deepLink = Uri.parse(pendingDeepLink!!)
                // 延迟处理，确保主界面已完全加载
                Handler(Looper.getMainLooper()).postDelayed({ dispatchDeepLink(activity, deepLink, onMeFragmentNeeded) }, 1000)
            } catch (e: Exception) {
                LogUtils.logFailure("解析待处理的深度链接失败: ", e.message, "DeepLinkUtils")
            }
        }
    }
}
