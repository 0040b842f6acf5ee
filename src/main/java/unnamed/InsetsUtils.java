/*
 * Lets a view consume system-window insets held in a Rect: packs rect into WindowInsets, runs the
 * view's computeSystemWindowInsets with rect2 as the local-insets output, and writes the remaining
 * insets back into rect in place.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public abstract class InsetsUtils {
    public static void computeSystemInsets(View view, Rect rect, Rect rect2) {
        Insets insets = Insets.of(rect);
        WindowInsets windowInsets = view.computeSystemWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(insets).build(), rect2);
        insets = windowInsets.getSystemWindowInsets();
        rect.set(insets.left, insets.top, insets.right, insets.bottom);
    }
}
