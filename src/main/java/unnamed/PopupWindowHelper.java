/*
 * Forwards epicenter bounds and screen-clipping settings to a PopupWindow through static methods
 * that take the window as their first argument.
 */
package unnamed;

import android.graphics.Rect;
import android.widget.PopupWindow;

/**
 * Static wrappers for {@link PopupWindow} calls.
 */
public abstract class PopupWindowHelper {

    public static void setEpicenterBounds(PopupWindow popupWindow, Rect bounds) {
        popupWindow.setEpicenterBounds(bounds);
    }

    public static void setClippedToScreen(PopupWindow popupWindow, boolean clipped) {
        popupWindow.setIsClippedToScreen(clipped);
    }
}
