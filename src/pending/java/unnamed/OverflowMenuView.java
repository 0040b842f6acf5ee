/*
 * Popup holder whose list view forwards menu events. createListView builds a HoverMenuListView
 * that reports hover back to this object, and both selection and hover are passed on to the
 * optional listener. When listener is null, the events are dropped.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

public final class OverflowMenuView extends PopupHolder implements MenuItemHoverCallback {
    public TaggedWrapper listener;

    @Override
    public final PopupListView createListView(Context ctx, boolean isHorizontal) {
        // Each new list view is wired to this object, so hover events from every list created here
        // arrive at onMenuItemHover.
        HoverMenuListView hoverMenuListView = new HoverMenuListView(ctx, isHorizontal);
        hoverMenuListView.setHoverListener(this);
        return hoverMenuListView;
    }

    @Override
    public final void onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        TaggedWrapper wrapper = this.listener;
        if (wrapper != null) {
            wrapper.onMenuItemSelected(menu, item);
        }
    }

    @Override
    public final void onMenuItemHover(MenuBuilder menu, MenuItemData itemData) {
        TaggedWrapper wrapper = this.listener;
        if (wrapper != null) {
            wrapper.onMenuItemHover(menu, itemData);
        }
    }

    public OverflowMenuView(Context ctx, AttributeSet attrs, int defStyle, int styleRes) {
        super(ctx, attrs, defStyle, styleRes);
    }
}
