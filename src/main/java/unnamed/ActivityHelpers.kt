package unnamed

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Screen helpers under the name some callers use; startPay is FileErrors.startPay.
 */
object ActivityHelpers {
    @JvmStatic
    fun startPay(activity: Activity, launcher: ActivityResultLauncher<Intent>?, type: Int) {
        FileErrors.startPay(activity, launcher, type)
    }
}
