package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.window.SplashScreenView;

import com.renvenia.tac.LauncherActivity;

/**
 * API 31 and 32: notes whether the platform splash view fits the system windows when it is added
 * to the decor view, so the exit listener can restore that, then stops listening.
 */
public final class SplashHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final SplashScreenController controller;
    public final LauncherActivity activity;

    public SplashHierarchyListener(SplashScreenController controller, LauncherActivity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof SplashScreenView) {
            WindowInsets empty = new WindowInsets.Builder().build();
            Rect localInsets = new Rect(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
            // The decor fits system windows unless computing the insets consumed nothing.
            controller.decorFitsSystemWindows =
                    !(empty == child.getRootView().computeSystemWindowInsets(empty, localInsets) && localInsets.isEmpty());
            ((ViewGroup) activity.getWindow().getDecorView()).setOnHierarchyChangeListener(null);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
