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

        /** The error of a store file that vanished while it was read, naming its directory. */
        @JvmStatic
        fun readFailure(parentDir: String, cause: java.io.FileNotFoundException): java.io.IOException =
            java.io.IOException("Unable to read the store file in $parentDir", cause)

        /** The error of a store file that could not be opened for writing, naming its directory. */
        @JvmStatic
        fun wrapFileNotFound(parentDir: String, cause: java.io.FileNotFoundException): java.io.IOException =
            java.io.IOException("Unable to write the store file in $parentDir", cause)

        /**
         * The push API's request sign: each "name=value" of params in their order, then the app
         * secret, as lowercase MD5 hex.
         */
        @JvmStatic
        fun sign(params: Map<*, *>, appSecret: String?): String {
            val text = StringBuilder()
            for ((name, value) in params) {
                text.append(name).append('=').append(value)
            }
            text.append(appSecret ?: "")
            return AppCommonUtils.md5(text.toString())
        }
    }
}
