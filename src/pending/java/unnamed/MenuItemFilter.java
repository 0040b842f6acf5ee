package unnamed;

/**
 * Returns true for each menu item that passes the filter.
 */
public interface MenuItemFilter {
   boolean accept(MenuItemData item);
}
