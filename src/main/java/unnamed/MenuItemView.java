/*
 * Contract for views that store and return a bound MenuItemImpl.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;

public interface MenuItemView {
    void setItemData(MenuItemImpl menuItemData);

    MenuItemImpl getItemData();
}
