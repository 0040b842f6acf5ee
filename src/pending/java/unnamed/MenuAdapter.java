package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

/**
 * Lists the menu's items for a popup, leaving out the expanded item (if any) so the remaining rows
 * close the gap.
 */
public final class MenuAdapter extends BaseAdapter {

    public int checkedPosition;
    public final boolean includeHidden;
    public final LayoutInflater inflater;

    public final MenuBuilder menu;
    public final int itemLayoutRes;
    public boolean forceShowIcon;

    public MenuAdapter(MenuBuilder menu, LayoutInflater inflater, boolean includeHidden, int itemLayoutRes) {
        // -1 means no item is skipped. It is set before updateCheckedPosition so the field has a
        // defined value even when no item matches.
        this.checkedPosition = -1;
        this.includeHidden = includeHidden;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        this.updateCheckedPosition();
    }

    public final void updateCheckedPosition() {
        MenuBuilder menu = this.menu;
        MenuItemData expandedItem = menu.expandedItem;
        if (expandedItem != null) {
            // The list is refreshed first so the index found matches the list that getItem reads.
            menu.refreshItems();
            ArrayList items = menu.items;
            int size = items.size();

            for (int i = 0; i < size; i++) {
                if ((MenuItemData) items.get(i) == expandedItem) {
                    this.checkedPosition = i;
                    return;
                }
            }
        }

        // Also reached when the expanded item is not in the list, so nothing is skipped.
        this.checkedPosition = -1;
    }

    @Override
    public MenuItemData getItem(int position) {
        ArrayList items;
        if (this.includeHidden) {
            this.menu.refreshItems();
            items = this.menu.items;
        } else {
            items = this.menu.getNonActionItems();
        }

        // The expanded item is left out of the list, so later positions shift by one
        int i = this.checkedPosition;
        // Example: with checkedPosition 2, positions 0 and 1 map directly and position 2 reads
        // item 3.
        if (i >= 0 && position >= i) {
            position += 1;
        }
        return (MenuItemData) items.get(position);
    }

    @Override
    public int getCount() {
        ArrayList items;
        if (includeHidden) {
            this.menu.refreshItems();
            items = this.menu.items;
        } else {
            items = this.menu.getNonActionItems();
        }

        // One row fewer whenever an item is skipped.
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

        int currGroupId = this.getItem(position).groupId;
        // The first row compares with itself, so it never gets a divider.
        int prevGroupId = position - 1 >= 0 ? this.getItem(position - 1).groupId : currGroupId;
        ((ListMenuItemView) view).setGroupDividerEnabled(this.menu.isGroupDividerEnabled() && currGroupId != prevGroupId);
        if (this.forceShowIcon) {
            ((ListMenuItemView) view).setForceShowIcon(true);
        }

        ((MenuItemView) view).setItemData(this.getItem(position));

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // The skipped index is recomputed before observers re-query the count and items.
        this.updateCheckedPosition();
        super.notifyDataSetChanged();
    }
}
