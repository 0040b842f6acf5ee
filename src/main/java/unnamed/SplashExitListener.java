/*
 * Splash-screen exit listener that hands control back to the launcher activity. Below API level 33
 * it first restores the window's bar colors, the bar-background flag, the light-bar appearance and
 * the decor-fits setting from the activity theme and the controller. It then wraps the platform
 * splash view for the activity, marks the host activity initialized and shows its privacy dialog.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.window.SplashScreen;
import android.window.SplashScreenView;

import com.renvenia.tac.LauncherActivity;

public final class SplashExitListener implements SplashScreen.OnExitAnimationListener {
    public final SplashScreenController controller;
    public final MultiDispatchCallback callback;

    public SplashExitListener(SplashScreenController splashScreenController, MultiDispatchCallback multiDispatchCallback) {
        this.controller = splashScreenController;
        this.callback = multiDispatchCallback;
    }

    @Override // android.window.SplashScreen.OnExitAnimationListener
    public final void onSplashScreenExit(SplashScreenView splashScreenView) {
        SplashScreenController splashScreenController = this.controller;
        LauncherActivity launcherActivity = (LauncherActivity) splashScreenController.activity;
        MultiDispatchCallback multiDispatchCallback = this.callback;
        splashScreenView.getClass();
        int sdkInt = Build.VERSION.SDK_INT;
        // From API level 33 on, the restore block is skipped and the window is left as it is.
        if (sdkInt < 33) {
            // Restore the system bar appearance from the activity theme
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = launcherActivity.getTheme();
            Window window = launcherActivity.getWindow();
            // Each value is applied only when the theme resolves its attribute, so attributes the
            // theme lacks leave the current window value in place. One TypedValue is reused for
            // every lookup.
            if (theme.resolveAttribute(android.R.attr.statusBarColor, typedValue, true)) {
                window.setStatusBarColor(typedValue.data);
            }
            if (theme.resolveAttribute(android.R.attr.navigationBarColor, typedValue, true)) {
                window.setNavigationBarColor(typedValue.data);
            }
            if (theme.resolveAttribute(android.R.attr.windowDrawsSystemBarBackgrounds, typedValue, true)) {
                // A nonzero theme value sets the window flag given as Integer.MIN_VALUE, and zero
                // clears it.
                if (typedValue.data != 0) {
                    window.addFlags(Integer.MIN_VALUE);
                } else {
                    window.clearFlags(Integer.MIN_VALUE);
                }
            }
            ViewGroup viewGroup = (ViewGroup) window.getDecorView();
            int i2 = 0;
            if (theme.resolveAttribute(android.R.attr.windowLightStatusBar, typedValue, true) && typedValue.data != 0) {
                i2 = 8;
            }
            // Appearance bits combine: 8 for a light status bar, plus 16 for a light navigation
            // bar. Both give 24, and neither gives 0.
            int i3 = (theme.resolveAttribute(android.R.attr.windowLightNavigationBar, typedValue, true) && typedValue.data != 0) ? i2 | 16 : i2;
            WindowInsetsController windowInsetsController = viewGroup.getWindowInsetsController();
            windowInsetsController.getClass();
            ApiHelper.setBarsAppearance(windowInsetsController, i3);
            viewGroup.setOnHierarchyChangeListener(null);
            // The decor-fits value comes from the state kept in the controller.
            window.setDecorFitsSystemWindows(splashScreenController.decorFitsSystemWindows);
        }
        SplashPlatformView splashPlatformView = new SplashPlatformView(launcherActivity);
        splashPlatformView.createView();
        splashPlatformView.setPlatformView(splashScreenView);
        // The activity that is flagged and shown the dialog comes from the callback's host, not
        // from the controller's activity.
        LauncherActivity launcherActivity2 = (LauncherActivity) multiDispatchCallback.getHost();
        int i5 = LauncherActivity.STATE_IDLE;
        launcherActivity2.initialized = true;
        launcherActivity2.showPrivacyDialog();
    }
}
