package unnamed

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.renvenia.tac.ui.pay.PayActivity

/**
 * Static helpers shared by several screens.
 */
open class FileErrors {
    companion object {
        /**
         * Opens PayActivity for a pay type (2 institution messages, 3 institution papers, 4 parent
         * translation, 5 and 6 student products) through launcher, whose result tells the caller
         * that a purchase was made; without a launcher it is started plainly.
         */
        @JvmStatic
        fun startPay(activity: Activity, launcher: ActivityResultLauncher<Intent>?, type: Int) {
            val intent = Intent(activity, PayActivity::class.java).putExtra("type", type)
            if (launcher != null) launcher.launch(intent) else activity.startActivity(intent)
        }
    }
}
