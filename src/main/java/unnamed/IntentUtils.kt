package unnamed

import android.content.Intent
import android.os.Build

/**
 * Typed reads of intent extras.
 */
object IntentUtils {

    /** The Intent under Intent.EXTRA_INTENT (e.g. the installer's confirmation screen), or null. */
    @JvmStatic
    fun getIntentExtra(intent: Intent): Intent? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(Intent.EXTRA_INTENT)
        }
}
