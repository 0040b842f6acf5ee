/*
 * A drop-down menu list that reports pointer hover moves between items to a listener, and maps
 * left and right arrow keys to opening and closing submenus. Hover positions are translated to
 * menu items by skipping any header rows of a wrapping HeaderViewListAdapter. The listener hears
 * an exit from the old item before the entry into the new one, and only when the hovered item
 * changes. The arrow keys are mirrored for right-to-left layouts.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class HoverMenuListView extends DropDownListViewBase {
    public MenuHoverListener hoverListener;
    /**
     * The item last reported to hoverListener as entered, or null; compared by identity to detect
     * a change.
     */
    public MenuItemData hoveredItem;
    public final byte expandKey;
    public final byte collapseKey;

    public HoverMenuListView(Context context, boolean isDropdown) {
        super(context, isDropdown);
        int currentLayoutDirection = context.getResources().getConfiguration().getLayoutDirection();
        // A layout direction of 1 is right-to-left, where left expands a submenu and right
        // collapses it.
        if (1 == currentLayoutDirection) {
            this.expandKey = KeyEvent.KEYCODE_DPAD_LEFT;
            this.collapseKey = KeyEvent.KEYCODE_DPAD_RIGHT;
        } else {
            this.expandKey = KeyEvent.KEYCODE_DPAD_RIGHT;
            this.collapseKey = KeyEvent.KEYCODE_DPAD_LEFT;
        }
    }

    @Override
    public final boolean onHoverEvent(MotionEvent event) {
        int pointIndex;
        MenuItemData itemUnderPointer;
        // With no listener set, hover tracking is skipped entirely and hoveredItem is not updated.
        if (this.hoverListener != null) {
            ListAdapter outerAdapter = getAdapter();
            int headerOffset = 0;
            MenuAdapter menuAdapterToUse;
            if (outerAdapter instanceof HeaderViewListAdapter) {
                headerOffset = ((HeaderViewListAdapter) outerAdapter).getHeadersCount();
                menuAdapterToUse = (MenuAdapter) ((HeaderViewListAdapter) outerAdapter).getWrappedAdapter();
            } else {
                menuAdapterToUse = (MenuAdapter) outerAdapter;
            }

            // A hover exit, a point outside any row, a header row or a position past the menu
            // items all mean no item is hovered; positions are shifted by the header count, so
            // with one header, list position 3 is menu item 2.
            if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT || (pointIndex = this.pointToPosition((int) event.getX(), (int) event.getY())) == AdapterView.INVALID_POSITION || (pointIndex -= headerOffset) < 0 || pointIndex >= menuAdapterToUse.getCount()) {
                itemUnderPointer = null;
            } else {
                itemUnderPointer = menuAdapterToUse.getItem(pointIndex);
            }

            MenuItemData previousData = this.hoveredItem;
            // Nothing is reported while the pointer stays on the same item.
            if (previousData != itemUnderPointer) {
                MenuBuilder menuBuilder = menuAdapterToUse.menu;
                if (previousData != null) {
                    this.hoverListener.onItemHoverExit(menuBuilder, previousData);
                }

                this.hoveredItem = itemUnderPointer;
                if (itemUnderPointer != null) {
                    this.hoverListener.onItemHoverEnter(menuBuilder, itemUnderPointer);
                }
            }
        }
        return super.onHoverEvent(event);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        int itemPosition;
        ListMenuItemView selectedView = (ListMenuItemView) getSelectedView();
        long itemId;
        MenuAdapter menuAdapter;
        // Any key other than expand, or no selected row, goes to the collapse check and then to
        // the default handling.
        if (selectedView == null || keyCode != this.expandKey) {
            if (selectedView != null && keyCode == this.collapseKey) {
                // Clears the list selection before asking the menu to close.
                this.setSelection(AdapterView.INVALID_POSITION);
                ListAdapter outerAdapter = getAdapter();
                MenuAdapter menuAdapterToUse;
                if (outerAdapter instanceof HeaderViewListAdapter) {
                    menuAdapterToUse = (MenuAdapter) ((HeaderViewListAdapter) outerAdapter).getWrappedAdapter();
                } else {
                    menuAdapterToUse = (MenuAdapter) outerAdapter;
                }
                menuAdapterToUse.menu.close(false);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            // The expand key is consumed even when the selected item is disabled or has no
            // submenu; only an enabled item with a submenu is clicked.
            if (selectedView.isEnabled() && selectedView.getItemData().hasSubMenu()) {
                itemPosition = this.getSelectedItemPosition();
                itemId = this.getSelectedItemId();
                this.performItemClick(selectedView, itemPosition, itemId);
            }
            return true;
        }
    }

    public void setHoverListener(MenuHoverListener listener) {
        this.hoverListener = listener;
    }
}
