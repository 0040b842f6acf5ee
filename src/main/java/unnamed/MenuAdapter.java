/*
 * Lists a menu's items for a dropdown while leaving out the expanded item. updateCheckedPosition
 * finds that item's index, getCount and getItem skip over it, and getView inflates or reuses a row
 * and binds it with group dividers. notifyDataSetChanged refreshes the index before the views are
 * rebound.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {

    /**
     * Index of the expanded item among the non-action items, or -1 when nothing is expanded or the
     * item is not found.
     */
    public int checkedPosition;
    public final boolean includeHidden;
    public final LayoutInflater inflater;

    public final MenuBuilder menu;
    public final int itemLayoutRes;
    public boolean forceShowIcon;

    public MenuAdapter(MenuBuilder menu, LayoutInflater inflater, boolean includeHidden, int itemLayoutRes) {
        this.checkedPosition = -1;
        this.includeHidden = includeHidden;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        this.updateCheckedPosition();
    }

    public final void updateCheckedPosition() {
        MenuBuilder menu = this.menu;
        MenuItemImpl expandedItem = menu.getExpandedItem();
        if (expandedItem != null) {
            ArrayList items = menu.getNonActionItems();
            int size = items.size();

            for (int i = 0; i < size; i++) {
                if ((MenuItemImpl) items.get(i) == expandedItem) {
                    this.checkedPosition = i;
                    return;
                }
            }
        }

        // Reached when nothing is expanded or when the expanded item is not in the list.
        this.checkedPosition = -1;
    }

    @Override
    public MenuItemImpl getItem(int position) {
        ArrayList items;
        if (this.includeHidden) {
            items = this.menu.getVisibleItems();
        } else {
            items = this.menu.getNonActionItems();
        }

        // The expanded item is left out of the list, so later positions shift by one
        int i = this.checkedPosition;
        // Example: with checkedPosition 2, positions 0 and 1 map to items 0 and 1, and position 2
        // maps to item 3.
        if (i >= 0 && position >= i) {
            position += 1;
        }
        return (MenuItemImpl) items.get(position);
    }

    @Override
    public int getCount() {
        ArrayList items;
        if (includeHidden) {
            items = this.menu.getVisibleItems();
        } else {
            items = this.menu.getNonActionItems();
        }

        // One fewer row while an item is excluded, matching the shift in getItem.
        return this.checkedPosition < 0 ? items.size() : items.size() - 1;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = inflater.inflate(this.itemLayoutRes, parent, false);
        } else {
            view = convertView;
        }

        int currGroupId = this.getItem(position).getGroupId();
        // The first row compares with itself, so it never gets a divider. A later row gets one
        // only when the menu enables dividers and its group id differs from the row above.
        int prevGroupId = position - 1 >= 0 ? this.getItem(position - 1).getGroupId() : currGroupId;
        ((ListMenuItemView) view).setGroupDividerEnabled(this.menu.isGroupDividerEnabled() && currGroupId != prevGroupId);
        if (this.forceShowIcon) {
            ((ListMenuItemView) view).setForceShowIcon(true);
        }

        ((MenuView.ItemView) view).initialize(this.getItem(position), 0);

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        this.updateCheckedPosition();
        // The index is recomputed first, so the counts the list view asks for reflect the current
        // expanded item.
        super.notifyDataSetChanged();
    }
}
