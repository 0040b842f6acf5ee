/*
 * Splash screen controller for LauncherActivity, built on SplashScreenBase. applyPostSplashTheme
 * switches to the theme named by the postSplashScreenTheme attribute and, below API 33, watches
 * the decor view's children through the hierarchy listener. attachView stores the keep condition
 * and installs a pre-draw listener on the content view, taking out the one it added before.
 * setExitAnimation hands the exit callback to the platform splash screen's exit-animation
 * listener.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.renvenia.tac.LauncherActivity;
import com.renvenia.tac.R;

public final class SplashScreenController extends SplashScreenBase {
    /**
     * Created once in the constructor, so every applyPostSplashTheme call sets the same listener
     * instance.
     */
    public final SplashHierarchyListener hierarchyListener;
    public ViewPreDrawListener preDrawListener;
    public boolean pendingSplash = true;

    public SplashScreenController(LauncherActivity launcherActivity) {
        super(launcherActivity);
        this.hierarchyListener = new SplashHierarchyListener(this, launcherActivity);
    }

    @Override // unnamed.SplashScreenBase
    public final void applyPostSplashTheme() {
        LauncherActivity launcherActivity = (LauncherActivity) this.activity;
        Resources.Theme theme = launcherActivity.getTheme();
        theme.getClass();
        TypedValue typedValue = new TypedValue();
        // resolveAttribute with true follows references; a resourceId of 0 means no theme resource
        // was found, so the current theme stays.
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            int i = typedValue.resourceId;
            if (i != 0) {
                launcherActivity.setTheme(i);
            }
        }
        // The hierarchy listener is set only below API 33; on newer devices this method only
        // switches the theme.
        if (Build.VERSION.SDK_INT < 33) {
            View decorView = launcherActivity.getWindow().getDecorView();
            // The null check and cast assume the decor view is a ViewGroup; otherwise this throws.
            decorView.getClass();
            ((ViewGroup) decorView).setOnHierarchyChangeListener(this.hierarchyListener);
        }
    }

    @Override // unnamed.SplashScreenBase
    public final void attachView(SplashKeepCondition condition) {
        this.keepCondition = condition;
        View findViewById = ((LauncherActivity) this.activity).findViewById(android.R.id.content);
        ViewTreeObserver viewTreeObserver = findViewById.getViewTreeObserver();
        // Removing the old listener keeps repeated attachView calls from stacking pre-draw
        // listeners; removal happens only while the observer is alive.
        if (this.preDrawListener != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(this.preDrawListener);
        }
        // The new listener is built with this controller and the content view, so the keep
        // condition stored above must be set first.
        this.preDrawListener = new ViewPreDrawListener(this, findViewById, (byte) 1);
        viewTreeObserver.addOnPreDrawListener(this.preDrawListener);
    }

    /**
     * Uses Activity.getSplashScreen, a platform method available from API 31.
     */
    @Override // unnamed.SplashScreenBase
    public final void setExitAnimation(MultiDispatchCallback multiDispatchCallback) {
        ((LauncherActivity) this.activity).getSplashScreen().setOnExitAnimationListener(new SplashExitListener(this, multiDispatchCallback));
    }
}
