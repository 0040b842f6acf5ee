/*
 * Switches a window to edge-to-edge drawing with transparent system bars, then sets the bar icon
 * appearance from the two style flags.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class EdgeToEdgeImpl extends WindowInsetsControllerBase {
    @Override
    // unnamed.WindowInsetsControllerBase
    public void apply(ModeAction modeAction, ModeAction modeAction2, Window window, View view, boolean statusBarStyle, boolean navigationBarStyle) {
        // getClass on a null argument throws NullPointerException before any window state changes.
        modeAction.getClass();
        modeAction2.getClass();
        window.getClass();
        view.getClass();
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        window.setStatusBarContrastEnforced(false);
        // The navigation bar scrim stays enforced only when the second ModeAction's mode is 0; the
        // status bar's scrim is always off.
        window.setNavigationBarContrastEnforced(modeAction2.mode == 0);
        androidx.core.view.WindowInsetsControllerCompat windowInsetsController;
        // The controller picks its implementation by API level: 35 and up, 30 to 34, or below 30.
        windowInsetsController = new androidx.core.view.WindowInsetsControllerCompat(window, view);
        // A true flag turns light appearance off, so those icons are drawn light.
        windowInsetsController.setAppearanceLightStatusBars(!statusBarStyle);
        windowInsetsController.setAppearanceLightNavigationBars(!navigationBarStyle);
    }
}
