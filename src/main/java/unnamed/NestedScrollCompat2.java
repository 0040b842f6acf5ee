/*
 * Passes a frame velocity to the scroll view, and does nothing when that method cannot be linked
 * at runtime.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public abstract class NestedScrollCompat2 {
    public static void setScrollVelocitySafely(NestedScrollView nestedScrollView, float f) {
        try {
            nestedScrollView.setFrameContentVelocity(f);
        } catch (LinkageError unused) {
        }
    }
}
