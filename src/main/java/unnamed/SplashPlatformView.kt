package unnamed

import android.view.ViewGroup
import android.window.SplashScreenView
import com.renvenia.tac.LauncherActivity

/**
 * The splash view provider on API 31 and later: the platform supplies the splash view, so there
 * is nothing to create; it only hands that view out.
 */
class SplashPlatformView(
    @JvmField val activity: LauncherActivity
) {
    /**
     * Reading container before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var platformView: SplashScreenView

    val container: ViewGroup
        get() = platformView

    /**
     * The platform has already made the view.
     */
    fun createView() {
    }
}
