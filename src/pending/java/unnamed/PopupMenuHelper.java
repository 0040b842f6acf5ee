/*
 * Builds a menu popup lazily and keeps it until dismissal. getPopup picks a cascading popup when
 * the screen's smaller side is at least the cascading minimum, and a standard popup otherwise. It
 * copies the helper's anchor, callback, icon flag and gravity into the new popup. onDismiss drops
 * the cached popup and calls the caller's listener. showAt gets or builds the popup, optionally
 * places it at an offset with a touch epicenter, and shows it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.renvenia.tac.R;

public class PopupMenuHelper {
    public final f91 menu;
    public View anchorView;
    public final int popupMinWidth;
    public MenuPopupBase popup;
    public PopupWindow.OnDismissListener dismissListener;
    public int gravity;
    public boolean overlapAnchor;
    public PresenterCallback presenterCallback;
    public final boolean hasCompactMode;
    public final Context context;
    public final PopupDismissListener touchInterceptor;

    /**
     * bias is not stored, and gravity starts as START.
     */
    public PopupMenuHelper(Context context, f91 menu, View anchorView, boolean useCompactMode, int popupMinWidth, int bias) {
        super();
        this.gravity = Gravity.START;
        this.touchInterceptor = new PopupDismissListener(this);
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.hasCompactMode = useCompactMode;
        this.popupMinWidth = popupMinWidth;
    }

    public final MenuPopupBase getPopup() {
        final MenuPopupBase created;
        MenuPopupBase forwardingListener = this.popup;
        if (forwardingListener == null) {
            Display defaultDisplay = ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            // The smaller side of the real display size is compared in pixels; for example, a 1080
            // x 2400 screen gives 1080.
            int min = Math.min(point.x, point.y);
            if (min >= this.context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
                created = new CascadingPopup(this.context, this.anchorView, this.popupMinWidth, this.hasCompactMode);
            } else {
                created = new StandardPopup(this.context, this.menu, this.anchorView, this.popupMinWidth, this.hasCompactMode);
            }
            // Settings are copied only when the popup is built. Changing gravity, callback or
            // overlapAnchor later has no effect on a cached popup until it is dismissed and
            // rebuilt.
            created.addMenu(this.menu);
            created.setOnDismissListener(this.touchInterceptor);
            created.setAnchorView(this.anchorView);
            created.setCallback(this.presenterCallback);
            created.setForceShowIcon(this.overlapAnchor);
            created.setGravity(this.gravity);
            return this.popup = created;
        }
        return forwardingListener;
    }

    public final boolean isShowing() {
        final MenuPopupBase popup = this.popup;
        return popup != null && popup.isShowing();
    }

    public void onDismiss() {
        // Clearing the cache makes the next getPopup build a fresh popup from the current
        // settings.
        this.popup = null;
        final PopupWindow.OnDismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public final void showAt(int n, int n2, final boolean b, final boolean b2) {
        final MenuPopupBase popup = this.getPopup();
        popup.setShowTitle(b2);
        if (b) {
            int n3 = n;
            // Masking with 7 keeps the horizontal gravity, and 5 is RIGHT after layout direction
            // is applied. A right-aligned menu is then shifted left by the anchor width; for
            // example, n = 100 with a 40 px anchor gives 60.
            if ((Gravity.getAbsoluteGravity(this.gravity, this.anchorView.getLayoutDirection()) & 0x7) == 0x5) {
                n3 = n - this.anchorView.getWidth();
            }
            popup.setHorizontalOffset(n3);
            popup.setVerticalOffset(n2);
            // This is half of 48dp in pixels: at density 2 it is 48, so the epicenter is a 96 px
            // square centred on the offset point.
            final int n4 = (int) (48.0f * this.context.getResources().getDisplayMetrics().density / 2.0f);
            popup.epicenterBounds = new Rect(n3 - n4, n2 - n4, n3 + n4, n2 + n4);
        }
        // When b is false the popup shows at whatever offsets it already had.
        popup.show();
    }
}
