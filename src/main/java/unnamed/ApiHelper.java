package unnamed;

import android.content.Context;
import android.os.VibratorManager;
import android.view.WindowInsetsController;

/**
 * Calls of newer platform APIs, used only on the API levels that have them.
 */
public final class ApiHelper {

    private ApiHelper() {
    }

    /**
     * The vibrator manager (API 31+); same as LogUtils.getVibratorManager.
     */
    public static VibratorManager getVibratorManager(Context context) {
        return LogUtils.getVibratorManager(context);
    }

    /**
     * Sets the light status bar and light navigation bar flags of the window to the given
     * appearance (API 30+); other appearance flags stay.
     */
    public static void setBarsAppearance(WindowInsetsController controller, int appearance) {
        controller.setSystemBarsAppearance(appearance,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
