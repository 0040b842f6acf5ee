package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient

/**
 * Signs the current account in to IM with its IM user name and token; on success the chat kit
 * gets the user's profile and push is set up (LoginCallback). Already signed in: only that
 * second step runs.
 */
fun TacAccountManager.loginImClient(activity: Activity, role: String?) {
    val user = currentAccount?.user ?: return
    val imUserName = user.im.im_username
    val roleHolder = AnimatorHolder(0)
    roleHolder.value = role ?: user.role
    val onLoggedIn = LoginCallback(user.avatar, user.nickname, roleHolder, activity)
    val client = EMClient.getInstance()
    if (client.isLoggedIn && client.currentUser == imUserName) {
        onLoggedIn.invoke()
        return
    }
    Logger3.i("TacAccountManager", "im login: role=$role user=$imUserName")
    client.loginWithToken(imUserName, user.im_token, object : EMCallBack {
        override fun onSuccess() {
            Handler(Looper.getMainLooper()).post { onLoggedIn.invoke() }
        }

        override fun onError(code: Int, error: String?) {
            Logger3.e("TacAccountManager", "im login failed: $code $error")
        }
    })
}
