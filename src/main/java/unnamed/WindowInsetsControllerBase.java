package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Sets a window up edge to edge (androidx.activity's EdgeToEdgeImpl): the bar styles, the window,
 * its decor view, and whether each bar's content is dark.
 */
public abstract class WindowInsetsControllerBase {
    public abstract void apply(ModeAction statusBarStyle, ModeAction navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark);
}
