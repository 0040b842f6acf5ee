/*
 * Re-checks a popup against its anchor on every global layout pass. Mode 1 dismisses a spinner
 * popup whose anchor is detached or entirely off screen; otherwise it refits the popup's width and
 * shows it again. Mode 2 and any other value do the same for a cascading popup and a standard
 * popup, leaving modal or hidden popups alone. Mode 0 acts once and then unregisters, while the
 * other modes stay registered.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.b;

import java.util.ArrayList;

// Layout callback shared by several popups; the mode selects the target type.
public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final byte mode;
    public final Object target;

    public GlobalLayoutDispatcher(Object obj, byte b) {
        mode = b;
        target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        byte selected = mode;
        Object obj = target;
        switch (selected) {
            case 0:
                b spinner = (b) obj;
                if (!spinner.getInternalPopup().b()) {
                    spinner.f.o(spinner.getTextDirection(), spinner.getTextAlignment());
                }
                ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    // The removal happens whether or not the popup check passed, so this branch
                    // runs at most once per registration.
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
                return;
            case 1:
                SpinnerPopup spinnerPopup = (SpinnerPopup) obj;
                View view = spinnerPopup.anchorView;
                // getGlobalVisibleRect also fills visibleRect with the anchor's on-screen bounds;
                // false means no part of the anchor is visible.
                if (!view.isAttachedToWindow() || !view.getGlobalVisibleRect(spinnerPopup.visibleRect)) {
                    spinnerPopup.dismiss();
                    return;
                }
                spinnerPopup.refreshContentWidth();
                spinnerPopup.show();
                return;
            case 2:
                CascadingPopup cascadingPopup = (CascadingPopup) obj;
                ArrayList arrayList = cascadingPopup.shownMenus;
                // Only the first menu's modal flag is checked; when that menu is modal, no menu in
                // the cascade is shown again.
                if (!cascadingPopup.isShowing() || arrayList.size() <= 0 || ((ShownMenuInfo) arrayList.get(0)).popup.modal) {
                    return;
                }
                View view2 = cascadingPopup.anchorView;
                if (view2 == null || !view2.isShown()) {
                    cascadingPopup.dismiss();
                    return;
                }
                int size = arrayList.size();
                // Each open level is shown again, so with three menus open, all three are laid out
                // against the current anchor.
                for (int i = 0; i < size; i++) {
                    ((ShownMenuInfo) arrayList.get(i)).popup.show();
                }
                return;
            default:
                StandardPopup standardPopup = (StandardPopup) obj;
                PopupHolder popupHolder = standardPopup.popup;
                if (!standardPopup.isShowing() || popupHolder.modal) {
                    return;
                }
                View view3 = standardPopup.anchorView;
                if (view3 == null || !view3.isShown()) {
                    standardPopup.dismiss();
                    return;
                } else {
                    popupHolder.show();
                    return;
                }
        }
    }
}
