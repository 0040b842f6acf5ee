package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import com.renvenia.tac.LauncherActivity;
import com.renvenia.tac.R;

/**
 * The launcher's splash screen below API 31 (SplashScreenController is the API 31+ form): the
 * window shows the splash theme until install switches to postSplashScreenTheme, the first frame
 * waits while the keep condition holds, and then the exit callback runs on the splash view.
 */
public class SplashScreenBase {
    public final Activity activity;
    public SplashKeepCondition keepCondition;
    public boolean decorFitsSystemWindows = true;
    /**
     * The splash view provider, made when an exit callback is set.
     */
    public StudyDataRepository repository;
    /**
     * The exit callback not yet run.
     */
    public MultiDispatchCallback pendingCallback;
    private boolean installed;

    public SplashScreenBase(Activity activity) {
        this.activity = activity;
    }

    /**
     * Installs the splash screen once: the activity switches to its post-splash theme.
     */
    public final void o() {
        if (installed) {
            return;
        }
        installed = true;
        applyPostSplashTheme();
    }

    /**
     * Same as o(); safe to call again.
     */
    public final void Step1startLoadAd() {
        o();
    }

    /**
     * Same as attachView.
     */
    public final void setStartTime(SplashKeepCondition condition) {
        attachView(condition);
    }

    /**
     * Same as setExitAnimation.
     */
    public final void setCallback(MultiDispatchCallback callback) {
        setExitAnimation(callback);
    }

    /**
     * Sets the theme named by postSplashScreenTheme; a theme without it stays.
     */
    public void applyPostSplashTheme() {
        Resources.Theme theme = activity.getTheme();
        TypedValue typedValue = new TypedValue();
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true) && typedValue.resourceId != 0) {
            activity.setTheme(typedValue.resourceId);
        }
    }

    /**
     * Holds the first frame back while the condition says so.
     */
    public void attachView(SplashKeepCondition condition) {
        this.keepCondition = condition;
        View content = activity.findViewById(android.R.id.content);
        ViewTreeObserver observer = content.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewPreDrawListener(this, content, (byte) 0));
    }

    /**
     * Adds the splash view over the content and runs the callback once the keep condition no
     * longer holds (at once when there is none).
     */
    public void setExitAnimation(MultiDispatchCallback callback) {
        this.pendingCallback = callback;
        StudyDataRepository provider = new StudyDataRepository((LauncherActivity) activity, (byte) 0);
        ((TypedHolder) provider.apiProvider).attachView();
        this.repository = provider;
        SplashKeepCondition condition = this.keepCondition;
        if (condition == null || !condition.isReady()) {
            this.pendingCallback = null;
            View container = activity.findViewById(android.R.id.content);
            container.postOnAnimation(new DispatchRunnable2(provider, callback, (byte) 29));
        }
    }
}
