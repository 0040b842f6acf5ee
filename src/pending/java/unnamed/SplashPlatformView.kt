package unnamed

import android.view.ViewGroup
import android.window.SplashScreenView
import com.renvenia.tac.LauncherActivity

class SplashPlatformView(
    activity: LauncherActivity
) : TypedHolder(activity) {
    /**
     * Reading container before this is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var platformView: SplashScreenView

    override val container: ViewGroup
        get() = platformView

    override fun attachContentView() {
    }
}
