package unnamed

import android.content.Intent
import androidx.fragment.app.FragmentActivity

/**
 * Starts the purchase screen for posting (pay type 2, as PostActivity's need-buy dialog uses)
 * through [launcher], whose result handler reloads the pay status (PostActivity.albumLauncher).
 */
object LaunchHelper {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launchWith(activity: FragmentActivity, launcher: ResultLauncher<*>) {
        FileErrors.startPay(activity, launcher as ResultLauncher<Intent>, 2)
    }
}
